/*
 * Defaults to page 1, 20 rows and an empty merchantName when no arguments are given.
 */
package com.alnerex.merchant.been.http

class MyMerchantEarningsHttpBeen(
    var page: Int = 1, var merchantName: String = "", var rows: Int = 20
)
