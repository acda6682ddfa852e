/*
 * Screen-side callbacks that receive a parsed scan result or a pass/fail outcome from the
 * presenter.
 */
package com.alnerex.distribution.mvp.scan_distribution

import client.xiudian_overseas.base.mvp.view.IBaseView

import com.alnerex.distribution.been.json.ScanDistributionBeen

interface ScanDistributionView : IBaseView {
    fun getScanDistributionListBeenView(distributionSN: ScanDistributionBeen)

    fun getScanDistributionResultH(result: Boolean)

}
