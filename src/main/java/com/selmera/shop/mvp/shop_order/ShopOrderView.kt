/*
 * Screen-side callback that ShopOrderPresenter calls with each loaded page of purchase orders.
 */
package com.selmera.shop.mvp.shop_order

import com.selmera.shop.been.ShopOrderBeen
import com.selmera.shop.mvp.BaseShopView

interface ShopOrderView : BaseShopView {
    /**
     * 采购订单列表
     * @param shopOrderList List<ShopOrderBeen>
     */
    fun getShoOrderListView(shopOrderList: List<ShopOrderBeen>)
}
