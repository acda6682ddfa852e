/*
 * Nullable holder of order counts, amount and profit totals, and a currency string.
 */
package com.alnerex.merchant.been.json

class OrderListInfoBeen {
    var agentOrderNum: Int? = null
    var childAgentOrderNum: Int? = null
    var totalAmount: Double? = null
    var totalProfit: Double? = null
    var prodCurrency: String? = null
}
