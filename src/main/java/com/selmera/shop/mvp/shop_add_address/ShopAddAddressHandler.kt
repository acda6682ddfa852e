/*
 * Callback the model uses to report whether saving an address succeeded.
 */
package com.selmera.shop.mvp.shop_add_address

import com.selmera.shop.mvp.BaseShopHandler

/**
 * @Description 添加收货地址
 */
interface ShopAddAddressHandler: BaseShopHandler {

    fun getAddAddressResultH(result: Boolean)
}
