/*
 * Equipment type option; count is held as a String and isChoice starts false.
 */
package com.alnerex.merchant.been.json

class EquipmentTypeListBeen {
    var count: String? = null
    var deviceType: Int? = null
    var eqModel: String? = null
    var isChoice: Boolean = false
    var model: String? = null
    var type: Int? = null
}
