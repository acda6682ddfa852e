/*
 * Needs monthTime from the caller, while page and rows default to 1 and 20.
 */
package com.alnerex.merchant.been.http

class OrderListHttpBeen(
    var page: Int = 1, var rows: Int = 20, var monthTime: String
)
