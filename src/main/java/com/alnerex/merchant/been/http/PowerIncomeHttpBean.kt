/*
 * Requires yearsTime and page, while rows defaults to 20.
 */
package com.alnerex.merchant.been.http

class PowerIncomeHttpBean(
    var yearsTime: String, var page: Int, var rows: Int = 20
)
