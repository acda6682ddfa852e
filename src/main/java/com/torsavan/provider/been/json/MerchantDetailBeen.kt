/*
 * Holds one merchant's details as nullable mutable properties: rates, location, pricing, contacts
 * and equipment serial. It is Serializable and sits as the merchant field of
 * MerchantDetailDataBeen, which repeats costName, top, time, unitPrice and timedCode at its own
 * level.
 */
package com.torsavan.provider.been.json

import java.io.Serializable

class MerchantDetailBeen : Serializable {
    var agentRate: String? = null
    var platformRate: String? = null
    var timedCode: Int? = null
    var agentId: String? = null

    var businessHours: String? = null
    var latitude: Double? = null
    var longitude: Double? = null
    var profession: String? = null
    var professionCode: String? = null
    var costName: String? = null
    var phone: String? = null
    var img: String? = null
    var time: Int? = null
    var merchantName: String? = null
    var contactsName: String? = null
    var distributionDate: String? = null
    var createTime: String? = null
    var rate: String? = null
    var code: String? = null
    var totalAmount: String? = null
    /**
     * top is Double here but String in MerchantDetailDataBeen, so copying between the two levels
     * needs parsing.
     */
    var top: Double? = null
    var aCode: String? = null
    var eqSn: String? = null
    var merchantCode: String? = null
    var proitType: String? = null
    /**
     * unitPrice is also Double here and String in MerchantDetailDataBeen.
     */
    var unitPrice: Double? = null
    var updateTime: String? = null
    var provincialUrbanArea: String? = null
    var isSeeOrder: String? = null
    var relativeRate: Double? = null
    var relativeValue: Double? = null

    var street: String? = null
    var state: String? = null
    var isRate: Int? = null
}
