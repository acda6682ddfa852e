/*
 * Screen contract for order detail: only the detail callback has to be implemented, while the
 * refund callbacks default to doing nothing.
 */
package com.alnerex.merchant.mvp.order.order_detail

import client.xiudian_overseas.base.mvp.view.IBaseView

import com.alnerex.merchant.been.json.OrderDetailBeen

interface OrderDetailView : IBaseView {

    fun getOrderDetailBeenView(detail: OrderDetailBeen)

    fun refundAmountSuccessView(result: Boolean) {}

    fun getRefundAmountView(amount: String) {}

    fun refundAmountStatusCode(code: String, msg: String, result: Boolean) {}
}
