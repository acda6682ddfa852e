/*
 * Form fields the presenter reads to build an address request, plus the callback that receives the
 * add or edit result.
 */
package com.selmera.shop.mvp.shop_add_address

import com.selmera.shop.mvp.BaseShopView

/**
 * @Description 添加收货地址
 */
interface ShopAddAddressView: BaseShopView {

    fun getAddAddressResultView(result: Boolean)

    val addressCode: String
    val addressName: String
    val addressPhone: String
    val addressProvince: String
    val addressCity: String
    val addressDistrict: String
    val addressDetail: String
    val addressIsDefault: String
}
