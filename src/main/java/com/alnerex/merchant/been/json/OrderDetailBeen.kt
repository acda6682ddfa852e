/*
 * Mutable holder for the detail of a single order; every field is a nullable String that starts as
 * null, including money and date values, so arithmetic or date handling needs parsing first.
 */
package com.alnerex.merchant.been.json

class OrderDetailBeen {
    var tradeNo: String? = null
    var eqModel: String? = null
    var payType: String? = null
    var borrowDate: String? = null
    var borrowAddress: String? = null
    var returnDate: String? = null
    var returnAddress: String? = null
    var rechargedDes: String? = null
    var eqSnId: String? = null
    var powbankSnId: String? = null
    var payMoney: String? = null
    var status: String? = null
    var profit: String? = null
    var freeScheme: String? = null
    var applyType: String? = null
    var applyTypeName: String? = null
    var withdrawRate: String? = null
    var withdraw: String? = null
    var acualIncome: String? = null
    var myIncome: String? = null
}
