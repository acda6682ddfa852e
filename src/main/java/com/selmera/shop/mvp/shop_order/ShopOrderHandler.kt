/*
 * Callback contract for ShopOrderModel to return a parsed page of purchase orders to its
 * presenter.
 */
package com.selmera.shop.mvp.shop_order

import com.selmera.shop.been.ShopOrderBeen
import com.selmera.shop.mvp.BaseShopHandler

interface ShopOrderHandler : BaseShopHandler {
    /**
     * 采购订单列表
     * @param shopOrderList List<ShopOrderBeen>
     */
    fun getShoOrderListH(shopOrderList: List<ShopOrderBeen>)

}
