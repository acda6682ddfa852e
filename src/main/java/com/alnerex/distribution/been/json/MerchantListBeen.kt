/*
 * Mutable holder for one merchant entry: name, code and profession code.
 */
package com.alnerex.distribution.been.json

//商代列表
class MerchantListBeen {
    var merchantName: String? = null
    var code: String? = null
    var professionCode: String? = null

}
