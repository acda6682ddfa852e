/*
 * Nullable holder of paging values: current page, page count, total and rows.
 */
package com.alnerex.merchant.been.json

class PageBeen {
    var currentPage: Int? = null
    var totalPage: Int? = null
    var total: Int? = null
    var rows: Int? = null
}
