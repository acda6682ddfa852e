/*
 * Mutable holder for one filtered result, keyed by mCode, type, model and snId.
 */
package com.alnerex.distribution.been.json

class LineFilterResultBeen {
    var mCode: String? = null
    var type: String? = null
    var model: String? = null
    var snId: String? = null
    /**
     * Starts true, so a new result counts as selected.
     */
    var isChoice: Boolean = true

}
