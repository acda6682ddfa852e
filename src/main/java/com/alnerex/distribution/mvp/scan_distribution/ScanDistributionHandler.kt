/*
 * Callback contract that lets the scan model report a parsed scan result or a pass/fail outcome
 * upward.
 */
package com.alnerex.distribution.mvp.scan_distribution

import com.alnerex.distribution.been.json.ScanDistributionBeen
import com.alnerex.distribution.mvp.DistributionBaseHandler

interface ScanDistributionHandler : DistributionBaseHandler {
    fun getScanDistributionListBeen(distributionSN: ScanDistributionBeen)

    fun getScanDistributionResult(result: Boolean)
}
