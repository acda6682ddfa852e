/*
 * Connects ChoiceMerchantModel to ChoiceMerchantView. One shared handler object receives every
 * model callback and forwards it to the attached view. Each request method builds a new model
 * through createModel, assigns that handler, and then starts the call.
 */
package com.alnerex.distribution.mvp.choice_merchant

import android.content.Context

import client.xiudian_overseas.base.mvp.presenter.BasePresenter

import com.alnerex.distribution.been.json.MerchantListBeen
import com.alnerex.distribution.been.json.MerchantRateBeen

class ChoiceMerchantPresenter : BasePresenter<ChoiceMerchantView>() {

    /**
     * view is nullable, so the ?. calls drop any callback that arrives when no view is attached.
     */
    private val choiceMerchantHandler = object : ChoiceMerchantHandler {
        // This override and the next two only delegate to the DistributionBaseHandler defaults.
        override fun singleHandler(msg: String, isSuccess: Boolean) {
            super.singleHandler(msg, isSuccess)
        }

        override fun merchantRateResultH(result: MerchantRateBeen) {
            super.merchantRateResultH(result)
        }

        override fun merchantRateResultFailH() {
            super.merchantRateResultFailH()
        }

        override fun setMerchantCharginge(result: Boolean) {
            view?.setMerchantChargingeView(result)
        }

        override fun setMerchantExt(result: Boolean) {
            view?.setMerchantExtView(result)
        }

        override fun setMerchantRate(result: Boolean) {
            view?.setMerchantRate(result)
        }

        override fun modifyChargeH(msg: String) {
            view?.modifyChargeView(msg)
        }
        override fun showToast(msg: String) {
            view?.showToast(msg)
        }

        override fun choicMerchantListH(merchantList: List<MerchantListBeen>) {
            view?.choicMerchantListView(merchantList)
        }

        override fun merchantDistributionH(result: Boolean) {
            view?.merchantDistributionView(result)
        }
    }

    fun queryMerchantListM(context: Context) {
        // modelHandler is assigned before the request starts because the model's callbacks call
        // it; each call gets its own model but shares this handler.
        val model = createModel(ChoiceMerchantModel())
        model.modelHandler = choiceMerchantHandler
        model.queryMerchantListM(context)
    }

    /**
     * Uses the same wiring as queryMerchantListM and then starts the distribution request with the
     * given merchant code, SN codes and equipment model.
     */
    fun distributionP(context: Context, mCode: String, snCodes: ArrayList<String>, eqModel: String) {
        val model = createModel(ChoiceMerchantModel())
        model.modelHandler = choiceMerchantHandler
        model.distributionM(context, mCode, snCodes, eqModel)
    }
}
