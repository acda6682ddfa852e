/*
 * Holds monetary and refundAmount as nullable strings, not numbers.
 */
package com.alnerex.merchant.been.json

class GetAmountCloseBeen {
    var monetary: String? = null
    var refundAmount: String? = null
}
