/*
 * Mutable holder for one device list entry; text fields default to null.
 */
package com.alnerex.distribution.been.json

class ListOfDeviceBeen {
    var deviceSn: String? = null
    var deviceModel: String? = null
    var status: String? = null
    var aCode: String? = null
    var deviceModelCode: String? = null
    var dwonStatus: String? = null
    var unfoldStatus: String? = null
    /**
     * Starts false, so an entry is unselected until the flag is set.
     */
    var isChoice:Boolean =false

}
