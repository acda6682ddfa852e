/*
 * Presenter for the rate-modify screen: it starts the rate request on a new model and relays every
 * handler callback to the attached RateModifyView.
 */
package com.alnerex.distribution.mvp.rate_modify

import android.content.Context

import com.alnerex.distribution.been.json.MerchantRateBeen
import com.alnerex.distribution.mvp.DistributionBasePresenter

class RateModifyPresenter : DistributionBasePresenter<RateModifyView>() {

    /**
     * One handler object serves every model this presenter creates; each callback uses view?, so
     * results arriving after the view is gone are dropped.
     */
    private val rateModifyHandler = object : RateModifyHandler {

        override fun merchantRateResultH(result: MerchantRateBeen) { view?.merchantRateResultV(result) }

        override fun merchantRateResultFailH() { view?.merchantRateResultFailView() }

        override fun setMerchantExt(result: Boolean) { view?.setMerchantExtView(result) }

        override fun merchantDistributionH(result: Boolean) { view?.merchantDistributionH(result) }

        override fun addMerchantRateResultH(result: Boolean) { view?.addMerchantRateResultView(result) }

        override fun showToast(msg: String) { view?.showToast(msg) }

    }

    /**平台对商户或代理 耳机定义费率
     *
     * @param context Context
     * @param mCode String 商户或代理 平台编号
     * @param eqModel String 耳机 型号
     * @param rate String 费率
     */
    fun addMerchantRateP(context: Context, mCode: String, eqModel: String, rate: String) {
        // A new model is built per call, and its handler is set before the request so the
        // callbacks have somewhere to report.
        val model = createModel(RateModifyModel())
        model.modelHandler = rateModifyHandler
        model.addMerchantRateM(context, mCode, eqModel, rate)
    }

}
