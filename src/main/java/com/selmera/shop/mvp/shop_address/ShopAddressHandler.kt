/*
 * Callback contract through which ShopAddressModel hands a parsed page of addresses and the
 * outcome of a set-default request back to its presenter.
 */
package com.selmera.shop.mvp.shop_address

import com.selmera.shop.been.json.ShopAddressBeen
import com.selmera.shop.mvp.BaseShopHandler

interface ShopAddressHandler : BaseShopHandler {
    /**
     * 代理采购地址列表
     */
    fun getShopAddressListH(shopAddressList: List<ShopAddressBeen>)
    /**
     * 地址设置默认
     */
    fun agentBuyAddressSetDefaultResultH(result: Boolean)
}
