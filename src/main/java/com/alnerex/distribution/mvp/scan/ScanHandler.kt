/*
 * Callbacks the scan model uses to report a parsed password lookup or a failure.
 */
package com.alnerex.distribution.mvp.scan

import com.torsavan.provider.been.json.ScanPwsByEqBeen
import com.alnerex.distribution.mvp.DistributionBaseHandler

interface ScanHandler : DistributionBaseHandler {
    fun scanPwsByEqBeenH(pwByEqBeen: ScanPwsByEqBeen)

    fun scanResult(result : Boolean)
}
