/*
 * Serializable holder for one device in a merchant's detail view, with nullable fields and a
 * nested list of DetailPowerbankListBeen entries.
 */
package com.torsavan.provider.been.json

import java.io.Serializable

class MerchantDetailEqBeen : Serializable {
    var borrowCount: String? = null//可借数量
    var equipmentSn: String? = null//设备编号
    var model: String? = null//设备型号
    var eqModelCode: String? = null//设备型号代码
    var isLine: Int? = null//是否为线充设备
    var powerbankList: MutableList<DetailPowerbankListBeen>? = null
}
