/*
 * Callback interface that delivers order results to the view: a parsed order list, a single
 * order's details, and the order totals as strings.
 */
package com.alnerex.merchant.mvp.order

import com.alnerex.merchant.been.json.OrderListBeen
import com.alnerex.merchant.been.json.OrderListInfoBeen
import com.alnerex.merchant.mvp.MerchantBaseHandler

/**
 * 订单
 */
interface OrderFraHandler :MerchantBaseHandler{

    fun getOrderListBeen(orderList:MutableList<OrderListBeen>)

    fun getOrderListInfoBeen(orderInfo:OrderListInfoBeen)

    fun getAllOrderListTotalH(total:String)

    fun getTodayOrderListTotalH(total:String)
    fun getTimeOutOrderListTotalH(total:String)
}
