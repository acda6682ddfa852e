/*
 * Connects the scan view to ScanDistributionModel. A single handler object forwards each model
 * callback to the attached view. Each scan request creates a fresh model through createModel,
 * gives it that handler and then starts the call.
 */
package com.alnerex.distribution.mvp.scan_distribution

import android.content.Context

import com.alnerex.distribution.been.json.ScanDistributionBeen
import com.alnerex.distribution.mvp.DistributionBasePresenter

class ScanDistributionPresenter : DistributionBasePresenter<ScanDistributionView>() {

    private val scanDistributionHandler = object : ScanDistributionHandler {
        override fun getScanDistributionListBeen(distributionSN: ScanDistributionBeen) {
            // When view is null, the call is skipped and the callback is dropped.
            view?.getScanDistributionListBeenView(distributionSN)
        }

        override fun showToast(msg: String) {
            view?.showToast(msg)
        }

        override fun getScanDistributionResult(result: Boolean) {
            view?.getScanDistributionResultH(result)

        }

    }

    fun distributionScanCodeM(context: Context, resultScan: String) {
        val model = createModel(ScanDistributionModel())
        model.modelHandler = scanDistributionHandler
        model.distributionScanCodeM(context, resultScan)
    }
}
