/*
 * Pairs an eqModel with a choice flag that starts false.
 */
package com.alnerex.merchant.been.json

class EqModelChoiceBeen {
    var eqModel: String? = null
    var isChoice: Boolean = false
}
