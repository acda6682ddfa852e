/*
 * Mutable holder for one order row that can go through Java object serialization, so any field
 * type added here must be Serializable too.
 */
package com.alnerex.merchant.been.json

import java.io.Serializable

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape, and changing
 * fields makes earlier serialized instances unreadable.
 */
class OrderListBeen : Serializable {

    var applyType: String? = null
    var applyTypeName: String? = null
    var isCanRefund: Int? = null
    var isPayed: Int? = null
    var isReturned: Int? = null
    var orderType: Int? = null
    var statusDescript: String? = null
    var pbModel: String? = null
    var outDate: String? = null
    /**
     * payDate is a Long while the other date fields are Strings, so it needs separate handling.
     */
    var payDate: Long? = null
    var totalAmount: String? = null
    var freeScheme: String? = null
    var gmtCreate: String? = null
    var payType: String? = null
    var eqModel: String? = null
    var tradeNo: String? = null
    var chargingModel: String? = null
    var payAmount: String? = null
    var eqSn: String? = null
    var pbSn: String? = null
    var payStatus: Int? = null
    var getMname: String? = null
    var getAddress: String? = null
    var returnMcode: String? = null
    var returnMname: String? = null
    var returnAddress: String? = null
    var gmtStart: String? = null
    var closeDate: String? = null
    var status: Int? = null
    /**
     * income is a Double? while totalAmount and payAmount are String?, so combining them needs
     * conversion.
     */
    var income: Double? = null
    var orderStatus: String? = null
    var refundStatus : Int? = null
}
