/*
 * Gathers totalNum, held as a string, with receiverName, receiverPhone and receiverAddress; all
 * four are required.
 */
package com.alnerex.merchant.been.http

class PowerApplyHttpBean(
    var totalNum: String,
    var receiverName: String,
    var receiverPhone: String,
    var receiverAddress: String,
)
