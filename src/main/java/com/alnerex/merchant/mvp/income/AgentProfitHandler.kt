/*
 * Receives agent profit results from AgentProfitModel: a row list and the summary figures. Both
 * methods default to Unit, so implementers override only what they use.
 */
package com.alnerex.merchant.mvp.income

import com.alnerex.merchant.been.json.AgentProfitsListBeen
import com.alnerex.merchant.mvp.MerchantBaseHandler

interface AgentProfitHandler : MerchantBaseHandler {

    fun getAgentProfitsListH(agentProfitsList: MutableList<AgentProfitsListBeen>) = Unit

    fun getProfitAmountH(
        count: Int,
        profitAmount: String,
        total: String,
        totalOverdraft: String,
        totalRepayment: String,
        overdraft: String,
        totalRent: String,
        currentAmount: String
    ) = Unit

}
