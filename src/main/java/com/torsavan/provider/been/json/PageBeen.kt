/*
 * Nullable pagination counters for a list response; unlike its neighbouring holders, this class is
 * not Serializable.
 */
package com.torsavan.provider.been.json

class PageBeen {
    /**
     * total : 1
     * totalPage : 1
     * currentPage : 1
     * rows : 10
     */

    var total: Int? = null
    var totalPage: Int? = null
    var currentPage: Int? = null
    var rows: Int? = null
}
