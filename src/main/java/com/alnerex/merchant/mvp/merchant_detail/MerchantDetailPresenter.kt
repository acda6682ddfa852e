/*
 * Relays merchant-detail screen requests to MerchantDetailModel and sends the model's results back
 * to MerchantDetailView. The screen calls the public methods, and each passes its arguments
 * straight to the matching model method. Replies from the model arrive through the handler object,
 * which forwards each one to the view. The public methods return nothing, so any outcome reaches
 * the screen only by that handler path.
 */
package com.alnerex.merchant.mvp.merchant_detail

import android.content.Context

import client.xiudian_overseas.base.mvp.presenter.BasePresenter

import com.torsavan.provider.been.json.MerchantDetailDataBeen
import com.alnerex.merchant.been.json.AgentEqDetailBeen

class MerchantDetailPresenter : BasePresenter<MerchantDetailView>() {

    private val merchantDetailModel = createModel(MerchantDetailModel())
    /**
     * Forwards each model result to the view with a safe call, so a result that arrives while view
     * is null is dropped without error.
     */
    private val merchantDetailHandler = object : MerchantDetailHandler {

        override fun merchantDetailDataBeenH(dataBeen: MerchantDetailDataBeen) {
            view?.merchantDetailDataBeenView(dataBeen)
        }

        override fun agentEqDetailDataBeenH(dataBeen: AgentEqDetailBeen) {
            view?.agentEqDetailDataBeenView(dataBeen)
        }

        override fun delMerchantDialogTipH(msg: String) {
            view?.delMerchantDialogTipView(msg)
        }

        override fun removeMerchantResultH(result: Boolean) {
            view?.removeMerchantResultView(result)
        }

        override fun unbindEquipmentResult(result: Boolean) {
            view?.unbindEquipmentResultView(result)
        }

        override fun showToast(msg: String) {
            view?.showToast(msg)
        }
    }

    /**
     * Kotlin runs property initialisers and init blocks in declaration order, so both properties
     * above already exist here; moved above them, this would register a handler that is still
     * null.
     */
    init {
        merchantDetailModel.setModelHandler(merchantDetailHandler)
    }

    fun getAgentMerchantDetail(context: Context, mCode: String) {// 获取商家详情
        merchantDetailModel.getAgentMerchantDetail(context, mCode)
    }

    fun agentEquipmentDetailP(context: Context, eqID: String) {
        merchantDetailModel.agentEquipmentDetailM(context, eqID)
    }

    fun agentPowerbankDetailP(context: Context, snID: String) {
        merchantDetailModel.agentPowerbankDetailM(context, snID)
    }

    fun removeMerchantP(context: Context, mCode: String) {// 移除商家
        merchantDetailModel.removeMerchantM(context, mCode)
    }

    /**
     * The merchant code and equipment serial go through unchanged; the result is not returned here
     * and can only come back through unbindEquipmentResult on the handler.
     */
    fun merchantUnbindEquipmentP(context: Context, mCode: String, eqSn: String) {
        merchantDetailModel.merchantUnbindEquipment(context, mCode, eqSn)
    }
}
