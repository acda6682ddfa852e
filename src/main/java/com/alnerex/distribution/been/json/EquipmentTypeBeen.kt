/*
 * Mutable holder for an equipment model, its code, device type and selection flag.
 */
package com.alnerex.distribution.been.json

class EquipmentTypeBeen {
    var eqModel: String? = null
    var eqModelCode: String? = null
    var deviceType: String? = null
    var isChoice: Boolean = false
}
