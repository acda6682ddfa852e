/*
 * Connects the order screen to OrderFraModel. Its public methods pass their arguments unchanged to
 * the model. The model reports results back through orderFraHandler, which relays each one to the
 * attached view. Every callback goes through view?., so a result that arrives after the view is
 * gone is dropped. The handler is registered in init, so it is in place before any request method
 * can run.
 */
package com.alnerex.merchant.mvp.order

import android.content.Context

import client.xiudian_overseas.base.mvp.presenter.BasePresenter

import com.alnerex.merchant.been.json.OrderListBeen
import com.alnerex.merchant.been.json.OrderListInfoBeen

class OrderFraPresenter : BasePresenter<OrderFraView>()
{

    /**
     * Created once and kept for the presenter's whole life, so every request method below shares
     * this single model and its handler.
     */
    val orderFraModel = createModel(OrderFraModel())
    private val orderFraHandler = object : OrderFraHandler
    {
        override fun refundAmountSuccess(result: Boolean)
        {
            view?.refundAmountSuccessView(result)
        }

        // The 0041, 0043 and 0045 callbacks all call the same view method, so the view can only
        // tell them apart by the code argument.
        override fun refundAmountStatus_0041(code: String, msg: String, result: Boolean)
        {
            view?.refundAmountStatusCode(code, msg, result)
        }

        override fun refundAmountStatus_0043(code: String, msg: String, result: Boolean)
        {
            view?.refundAmountStatusCode(code, msg, result)
        }

        override fun refundAmountStatus_0045(code: String, msg: String, result: Boolean)
        {
            view?.refundAmountStatusCode(code, msg, result)
        }

        override fun getRefundAmountH(amount: String)
        {
            view?.getRefundAmountView(amount)
        }

        override fun getTimeOutOrderListTotalH(total: String)
        {
            view?.getTimeOutOrderListTotalView(total)
        }

        override fun getTodayOrderListTotalH(total: String)
        {
            view?.getTodayOrderListTotalView(total)
        }

        override fun getOrderListInfoBeen(orderInfo: OrderListInfoBeen)
        {
            view?.getOrderListInfoBeenView(orderInfo)
        }

        override fun getOrderListBeen(orderList: MutableList<OrderListBeen>)
        {
            view?.getOrderListBeenView(orderList)
        }

        override fun getAllOrderListTotalH(total: String)
        {
            view?.getAllOrderListTotalView(total)
        }

    }

    init
    {
        // Kotlin runs property initializers and init blocks in declaration order. This block must
        // stay below orderFraHandler, or the model would be handed a null handler.
        orderFraModel.setModelHandler(orderFraHandler)
    }

    fun getOrderListP(context: Context, page: Int, startTime: String, endTime: String, merchantCode: String,
        eqType: String)
    {
        orderFraModel.getOrderList(context, page, startTime, endTime, merchantCode, eqType)
    }

    /**
     * 今日订单
     */
    fun todayOrderList(context: Context,page: Int,merchantCode: String,eqType: String) {
        orderFraModel.getTodayOrderList(context, page, merchantCode, eqType)
    }


    //    获取进行中的订单
    fun getUnderwayTradeListP(context: Context, page: Int, startTime: String, endTime: String, merchantCode: String,
        eqType: String)
    {
        orderFraModel.getUnderwayTradeList(context, page, startTime, endTime, merchantCode, eqType)
    }

    //  超时订单
    fun selectOutTimeListP(context: Context, page: Int)
    {
        // Only the context and page are sent here. This request gets no time range, merchant code
        // or device type.
        orderFraModel.selectOutTimeListM(context, page)
    }

    //  获取退款金额
    fun getRefundAmountP(context: Context, eqSnId: String, tradeNum: String)
    {
        orderFraModel.getRefundAmount(context, eqSnId, tradeNum)
    }

    //  进行退款
    fun getRefundP(context: Context, eqSnId: String, tradeNum: String, isRefund: Boolean)
    {
        // isRefund is passed through without change. The view hears the outcome through
        // refundAmountSuccess or one of the status callbacks.
        orderFraModel.getRefund(context, eqSnId, tradeNum, isRefund)
    }
}
