/*
 * Groups a profits list with a totalIncome; both default to null.
 */
package com.alnerex.merchant.been.json

class AgentProfitDataBeen {
    var profits:MutableList<AgentProfitsListBeen>? = null
    var totalIncome:Double? = null
}
