/*
 * Connects an OrderDetailModel to an OrderDetailView. At construction the model is created and
 * given an anonymous handler. The public methods pass the screen's requests to the model, and each
 * handler callback reads the current view and forwards the result to it. When no view is attached,
 * the callback is dropped. The three refund status callbacks all go to the same view method, which
 * tells the cases apart by the code passed in.
 */
package com.alnerex.merchant.mvp.order.order_detail

import android.content.Context

import client.xiudian_overseas.base.mvp.presenter.BasePresenter

import com.alnerex.merchant.been.json.OrderDetailBeen

class OrderDetailPresenter : BasePresenter<OrderDetailView>() {

    private val orderDetailModel: OrderDetailModel = createModel(OrderDetailModel())

    private val orderDetailHandler = object : OrderDetailHandler {

        override fun getOrderDetailBeenH(detail: OrderDetailBeen) {
            // Reading view into a local means the null check and the call use the same reference.
            val view = view
            view?.getOrderDetailBeenView(detail)
        }

        override fun refundAmountSuccess(result: Boolean) {
            val view = view
            view?.refundAmountSuccessView(result)
        }

        override fun refundAmountStatus_0041(code: String, msg: String, result: Boolean) {
            val view = view
            view?.refundAmountStatusCode(code, msg, result)
        }

        override fun refundAmountStatus_0043(code: String, msg: String, result: Boolean) {
            val view = view
            view?.refundAmountStatusCode(code, msg, result)
        }

        override fun refundAmountStatus_0045(code: String, msg: String, result: Boolean) {
            val view = view
            view?.refundAmountStatusCode(code, msg, result)
        }

        override fun getRefundAmountH(amount: String) {
            val view = view
            view?.getRefundAmountView(amount)
        }

        override fun showToast(msg: String) {
            val view = view
            view?.showToast(msg)
        }
    }

    /**
     * This block must stay below both property declarations, because Kotlin runs initializers from
     * top to bottom; if it came earlier, orderDetailHandler would still be null when passed.
     */
    init {
        orderDetailModel.setModelHandler(orderDetailHandler)
    }

    fun selectOrderDetails(context: Context, orderNum: String, type: String) {
        orderDetailModel.selectOrderDetails(context, orderNum, type)
    }

    fun getRefundAmountP(context: Context, eqSnId: String, tradeNum: String) {
        orderDetailModel.getRefundAmount(context, eqSnId, tradeNum)
    }

    fun getRefundP(context: Context, eqSnId: String, tradeNum: String, isRefund: Boolean) {
        orderDetailModel.getRefund(context, eqSnId, tradeNum, isRefund)
    }

}
