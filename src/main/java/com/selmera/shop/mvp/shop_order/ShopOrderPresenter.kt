/*
 * Forwards order-list requests from ShopOrderView to ShopOrderModel and returns the parsed page
 * through a private handler.
 */
package com.selmera.shop.mvp.shop_order

import android.content.Context

import com.selmera.shop.been.ShopOrderBeen
import com.selmera.shop.mvp.BaseShopPresenter

class ShopOrderPresenter : BaseShopPresenter<ShopOrderView>() {
    /**
     * view?. drops the list if no view is attached when it arrives. The handler is declared before
     * init, so it is already set when it is assigned to the model.
     */
    private val shopOrderHandler = object : ShopOrderHandler {
        override fun getShoOrderListH(shopOrderList: List<ShopOrderBeen>) {
            view?.getShoOrderListView(shopOrderList)
        }
    }

    private val shopOrderModel: ShopOrderModel = createModel(ShopOrderModel())

    init {
        shopOrderModel.modelHandler = shopOrderHandler
    }

    /*
           代理采购订单列表
       */
    fun agentBuyOrderListP(context: Context, pageIndex: Int) {
        shopOrderModel.agentBuyOrderListM(context, pageIndex)
    }
}
