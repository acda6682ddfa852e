/*
 * Links the order-detail view to its model: requests go down to the model, and parsed orders
 * return through a private handler to the view.
 */
package com.selmera.shop.mvp.order_detail

import android.content.Context

import com.selmera.shop.been.json.OrderDetailBeen
import com.selmera.shop.mvp.BaseShopPresenter

class OrderDetailPresenter : BaseShopPresenter<OrderDetailView>() {

    /**
     * 订单详情回调
     * */
    private val orderDetailHandler = object : OrderDetailHandler {
        override fun getOrderDetailBeenH(orderDetail: OrderDetailBeen) {
            // The ?. call drops the result when no view is attached as the response arrives.
            view?.getOrderDetailBeenView(orderDetail)
        }


    }

    private val orderDetailModel = createModel(OrderDetailModel())

    init {
        orderDetailModel.modelHandler = orderDetailHandler
    }

    /**
     * 订单详情查询
     * @param context activity
     * @param tradeNo 订单id
     * */
    fun agentBuyOrderDetailP(context: Context, tradeNo: String) {
        orderDetailModel.agentBuyOrderDetailM(context, tradeNo)
    }

}
