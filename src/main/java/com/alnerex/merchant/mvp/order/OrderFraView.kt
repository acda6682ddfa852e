/*
 * Declares the callbacks that OrderFraPresenter's handler uses to push order lists, totals, refund
 * amounts and refund statuses into the screen.
 */
package com.alnerex.merchant.mvp.order

import client.xiudian_overseas.base.mvp.view.IBaseView

import com.alnerex.merchant.been.json.OrderListBeen
import com.alnerex.merchant.been.json.OrderListInfoBeen

interface OrderFraView : IBaseView
{
    /**
     * 全部订单
     */
    fun getOrderListBeenView(orderList: MutableList<OrderListBeen>)
    // This is the only member with an empty default body, so implementers may leave it out and the
    // refund-success result is then silently ignored.
    fun refundAmountSuccessView(result: Boolean){

    }

    fun refundAmountStatusCode(code: String, msg: String, result: Boolean)

    fun getRefundAmountView(amount: String)

    fun getTimeOutOrderListTotalView(total: String)

    fun getTodayOrderListTotalView(total: String)

    fun getOrderListInfoBeenView(orderInfo: OrderListInfoBeen)

    fun getAllOrderListTotalView(total: String)
}
