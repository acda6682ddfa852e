/*
 * Starts a batch filter lookup for a pair of serial numbers and forwards the resulting power bank
 * list to the view, if one is attached, through a private handler.
 */
package com.alnerex.distribution.mvp.line_batch_filter

import android.content.Context
import com.alnerex.distribution.been.json.LineFilterResultBeen
import com.alnerex.distribution.mvp.DistributionBasePresenter

class BatchFilterPresenter : DistributionBasePresenter<BatchFilterView>() {
    private val batchFilterHandler = object : BatchFilterHandler {
        override fun lineFilterResultBeenH(
            been: List<LineFilterResultBeen>) {
            view?.lineFilterResultBeenView(been)
        }
    }

    fun listOfLineOfPowerbankP(context: Context, startSn: String, endSn: String, page: Int) {
        val batchFilterModel = createModel(BatchFilterModel())
        // Wired before the call because the model's callbacks report through modelHandler.
        batchFilterModel.modelHandler = batchFilterHandler
        batchFilterModel.listOfLineOfPowerbank(
            context = context,
            startSn = startSn,
            endSn = endSn,
            page = page
        )
    }
}
