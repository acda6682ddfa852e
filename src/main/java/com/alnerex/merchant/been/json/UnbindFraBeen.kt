/*
 * Nullable holder of eqSnId, model, status and type strings, all starting null.
 */
package com.alnerex.merchant.been.json

class UnbindFraBeen{
    var eqSnId: String? = null
    var model: String? = null
    var status: String? = null
    var type: String? = null
}
