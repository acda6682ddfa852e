/*
 * One selectable charge entry; isChoice starts false, and time, timeInfo and ext start non-null.
 */
package com.torsavan.provider.been.json

class FreChargeBeen() {
    var time: Int? = 0
    var code: String? = null
    var timeInfo: String? = ""
    var isChoice: Boolean = false
    var ext: String? = ""
}
