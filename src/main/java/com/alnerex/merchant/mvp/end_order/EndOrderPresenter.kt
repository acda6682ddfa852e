/*
 * Connects the end-order screen to EndOrderModel. The screen's two requests pass straight to the
 * model. Results return through an anonymous handler that forwards each one to the attached view.
 */
package com.alnerex.merchant.mvp.end_order

import android.content.Context

import client.xiudian_overseas.base.mvp.presenter.BasePresenter

import com.alnerex.merchant.been.json.GetAmountCloseBeen

class EndOrderPresenter : BasePresenter<EndOrderView>() {

    /**
     * This is declared above endOrderModel so that it already exists when the init block wires it
     * in, because Kotlin runs initializers in source order.
     */
    private val endOrderHandler = object : EndOrderHandler {
        override fun closeOrderH(result: Boolean) {
            // With no view attached, view?. skips the call and the result is lost.
            view?.closeOrderView(result)
        }

        override fun getAmountCloseBeenH(getAmountCloseBeen: GetAmountCloseBeen) {
            view?.getAmountCloseBeenView(getAmountCloseBeen)
        }

        override fun showToast(msg: String) {
            view?.showToast(msg)
        }
    }

    private val endOrderModel: EndOrderModel = createModel(EndOrderModel())

    /**
     * Must run before closeGetAmount or closeOrderM, whose callbacks call modelHandler.
     */
    init {
        endOrderModel.modelHandler = endOrderHandler
    }

    fun closeGetAmount(context: Context, consumerCode: String, closeDate: String) {
        endOrderModel.closeGetAmount(context, consumerCode, closeDate)
    }

    fun closeOrderM(
            context: Context,
            refundAmount: String,
            tradeNo: String,
            closeDate: String,
            eqSn: String,
            pbSn: String
    ) {
        endOrderModel.closeOrderM(context, refundAmount, tradeNo, closeDate, eqSn, pbSn)
    }
}
