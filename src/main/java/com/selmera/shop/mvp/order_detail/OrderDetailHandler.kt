/*
 * Callback contract a presenter implements so the order-detail model can return a parsed order.
 */
package com.selmera.shop.mvp.order_detail

import com.selmera.shop.been.json.OrderDetailBeen
import com.selmera.shop.mvp.BaseShopHandler

interface OrderDetailHandler : BaseShopHandler {

    /**
     * 获取订单详情
     * @param orderDetail shopBeen
     * */
    fun getOrderDetailBeenH(orderDetail: OrderDetailBeen)
}
