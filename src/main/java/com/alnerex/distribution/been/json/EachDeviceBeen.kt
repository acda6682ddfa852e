/*
 * Mutable holder for one device's model, number, type and selection flag.
 */
package com.alnerex.distribution.been.json

class EachDeviceBeen {
    var deviceModel: String? = null
    var deviceNum: String? = null
    var deviceType: String? = null
    var isChoice: Boolean = false

}
