/*
 * One merchant row; aincome and mincome are nullable Doubles, haveDevice a nullable Int.
 */
package com.alnerex.merchant.been.json

class MyMerchantDataListBeen{

    var addr: String? = null
    var aincome: Double? = null
    var haveDevice: Int? = null
    var mcode: String? = null
    var merchantName: String? = null
    var mincome: Double? = null
}
