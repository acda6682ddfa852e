/*
 * Mutable holder for a rate record; every field is nullable and stays null when absent.
 */
package com.alnerex.distribution.been.json

class MerchantRateBeen {
    var type: Int? = null
    var line: Boolean? = null
    var eqModel: String? = null
    var acode: String? = null
    var rate: Double? = null
    var gmtCreate: Long? = null
    var gmtModified: Long? = null

}
