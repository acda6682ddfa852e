/*
 * Holds mutable paging values, defaulting to page 1 and 10 rows, plus a model string that callers
 * must supply.
 */
package com.alnerex.merchant.been.http

class FreeTimeComboHttpBean(
    var page: Int = 1,
    var rows: Int = 10,
    var model: String
)
