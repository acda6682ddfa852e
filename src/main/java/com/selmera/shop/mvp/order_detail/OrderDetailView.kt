/*
 * Screen side of order detail; it receives the parsed order once the presenter's handler forwards
 * it.
 */
package com.selmera.shop.mvp.order_detail

import com.selmera.shop.been.json.OrderDetailBeen
import com.selmera.shop.mvp.BaseShopView

interface OrderDetailView: BaseShopView {

    /**
     * 获得订单详情信息
     * @param orderDetail 信息
     * */
    fun getOrderDetailBeenView(orderDetail: OrderDetailBeen)
}
