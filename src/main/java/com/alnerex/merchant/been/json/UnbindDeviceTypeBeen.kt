/*
 * Nullable holder pairing a model string with a remark string.
 */
package com.alnerex.merchant.been.json

class UnbindDeviceTypeBeen {
    var model: String? = null
    var remark: String? = null
}
