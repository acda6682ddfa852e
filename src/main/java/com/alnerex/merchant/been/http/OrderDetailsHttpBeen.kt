/*
 * Holds a tradeNo and a type, both required strings with no defaults.
 */
package com.alnerex.merchant.been.http

class OrderDetailsHttpBeen(
    var tradeNo: String, var type: String
)
