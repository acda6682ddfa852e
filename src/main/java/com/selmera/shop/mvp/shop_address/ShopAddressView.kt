/*
 * Screen-side callbacks that ShopAddressPresenter calls with a loaded page of addresses and with
 * the true or false outcome of setting a default.
 */
package com.selmera.shop.mvp.shop_address

import com.selmera.shop.been.json.ShopAddressBeen
import com.selmera.shop.mvp.BaseShopView

interface ShopAddressView : BaseShopView {

    /**
     * 代理采购地址列表
     * @param shopAddressList List<ShopAddressBeen>
     */
    fun getShopAddressListView(shopAddressList: List<ShopAddressBeen>)

    /**
     * 地址设置默认
     * @param result 是否成功
     */
    fun agentBuyAddressSetDefaultResultView(result: Boolean)
}
