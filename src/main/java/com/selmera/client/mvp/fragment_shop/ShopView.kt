/*
 * Screen-side contract that receives the shop product list for display.
 */
package com.selmera.client.mvp.fragment_shop

import com.selmera.client.been.ShopBeen
import com.selmera.client.mvp.BaseMainView

interface ShopView : BaseMainView {

    fun getShopListView(shopList: List<ShopBeen>)

}
