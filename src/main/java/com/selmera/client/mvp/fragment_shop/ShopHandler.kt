/*
 * Callback the shop model uses to hand back its product list.
 */
package com.selmera.client.mvp.fragment_shop

import com.selmera.client.been.ShopBeen
import com.selmera.client.mvp.BaseMainHandler

interface ShopHandler : BaseMainHandler {

    fun getShopListH(shopList: List<ShopBeen>)

}
