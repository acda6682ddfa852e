/*
 * Mutable holder for one found equipment entry; every text field is nullable and defaults to null.
 */
package com.alnerex.distribution.been.json

class FindEqsBeen {
    var aCode: String? = null
    var code: String? = null
    var mCode: String? = null
    var type: String? = null
    var snId: String? = null
    var model: String? = null
    var status: String? = null
    var unfoldStatus: String? = null
    /**
     * Starts false, so an entry is unselected until set.
     */
    var isChoice: Boolean = false

}
