/*
 * Holds one agent's equipment-detail record as mutable nullable properties, each starting at null,
 * so a value that is never set stays null instead of taking a default. It implements
 * java.io.Serializable. Its charging list uses the same element type as chargeModel in
 * MerchantDetailDataBeen.
 */
package com.torsavan.provider.been.json

import java.io.Serializable

class AgentEqDetailListBeen : Serializable {
    var agentCode: String? = null
    var acceptProfit: Int? = null
    var account: String? = null
    var areaCode: String? = null
    var areaName: String? = null
    var cityCode: String? = null
    var cityName: String? = null
    var code: String? = null
    var contactName: String? = null
    var contactTel: String? = null
    var currency: String? = null
    var depositPwd: String? = null
    var email: String? = null
    /**
     * gmtCreate and gmtModified are Long, while MerchantDetailBeen keeps createTime and updateTime
     * as String, so moving values between them needs a conversion.
     */
    var gmtCreate: Long? = null
    var gmtModified: Long? = null
    var isInitialPwd: Int? = null
    var language: String? = null
    var loginPwd: String? = null
    var mainPart: String? = null
    var mlanguage: String? = null
    var name: String? = null
    var phone: String? = null
    var photo: String? = null
    var profCode: String? = null
    var profName: String? = null
    var provinceCode: String? = null
    var provinceName: String? = null
    var sex: String? = null
    var source: String? = null
    var status: Int? = null
    var storePhoto: String? = null
    var street: String? = null
    var terminalCode: String? = null
    var provincialUrbanArea: String? = null
    var secretVersion: String? = null//secret version
    /**
     * These coordinates are Long here, but MerchantDetailBeen stores latitude and longitude as
     * Double.
     */
    var latitude: Long? = null
    var longitude: Long? = null
    var address: String? = null
    var businessTime: String? = null
    /**
     * A null list and an empty list both leave no charging entries, so callers check for null
     * before iterating.
     */
    var merchantChargings: List<MerchantDetailLineChargingBeen>? = null
}
