/*
 * Combines paging defaults of page 1 and 20 rows with four required strings: merchantCode, eqType,
 * startTime and endTime.
 */
package com.alnerex.merchant.been.http

class OrderListNewHttpBeen(
    var page: Int = 1,
    var rows: Int = 20,
    var merchantCode: String,
    var eqType: String,
    var startTime: String,
    var endTime: String
)
