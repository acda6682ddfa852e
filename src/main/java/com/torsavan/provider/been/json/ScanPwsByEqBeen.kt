/*
 * Scan result for one device: serial, model, message, canPop kept as a string, and a nullable list
 * of slot entries.
 */
package com.torsavan.provider.been.json

import java.io.Serializable

class ScanPwsByEqBeen : Serializable {
    var canPop: String? = null//true:能继续弹框，false：不能继续弹框
    var eqSn: String? = null
    var list: MutableList<ScanPwsByEqListBeen>? = null
    var model: String? = null
    var msg: String? = null
}
