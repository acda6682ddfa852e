/*
 * Declares the callbacks a presenter uses to hand agent profit results to a screen: the page of
 * detail records and the summary counts and amounts.
 */
package com.alnerex.merchant.mvp.income

import client.xiudian_overseas.base.mvp.view.IBaseView

import com.alnerex.merchant.been.json.AgentProfitsListBeen

interface AgentProfitView : IBaseView {

    /**
     * 获取所有收益明细的list数据
     */
    fun getAgentProfitsListView(agentProfitsList: MutableList<AgentProfitsListBeen>)

    /**
     * 获取记录总数、收益总金额
     */
    fun getProfitAmountView(count: Int,profitAmount: String,total: String,totalOverdraft: String,totalRepayment: String,overdraft: String,totalRent: String,currentAmount: String)

}
