/*
 * Plain mutable holder for one merchant entry; every field is nullable and starts as null, so
 * readers must handle absent values.
 */
package com.alnerex.merchant.been.json

class MyMerchantListBeen {
    var merchantCode: String? = null
    var merchantName: String? = null
    var merchantPhone: String? = null
    var orderNum: String? = null
    var totalIncome: String? = null
    var agentProfit: String? = null
    var img: String? = null
    /**
     * Flags and counts here are Int? rather than Boolean, so null stays distinct from zero.
     */
    var canBorrow: Int? = null
    var canRefund: Int? = null
    var lineNum: Int? = null
    var dropLine: Int? = null
    var eqType: String? = null
    var hasLine: Int? = null
    var hasBase: Int? = null
    var proitType: Int? = null
    var absolutelyRate: String? = null
    var relativeRate: String? = null
    var relativeValue: String? = null
}
