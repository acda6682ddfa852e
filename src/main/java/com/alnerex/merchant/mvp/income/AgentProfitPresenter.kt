/*
 * Requests agent profit detail pages and passes the results to the attached AgentProfitView. A
 * public call chooses the page from the paging flag. The private overload then builds a model
 * wired to agentProfitH and starts the request, and the model's callbacks are relayed to the view.
 */
package com.alnerex.merchant.mvp.income

import android.content.Context

import client.xiudian_overseas.base.mvp.presenter.BasePresenter

import com.alnerex.merchant.been.json.AgentProfitsListBeen

/**
 * @Description 代理收益明细
 */
class AgentProfitPresenter : BasePresenter<AgentProfitView>() {

    /**
     * Forwards each model callback to the view unchanged; a result is dropped without notice when
     * getView() returns null.
     */
    val agentProfitH = object : AgentProfitHandler{
        override fun getAgentProfitsListH(agentProfitsList: MutableList<AgentProfitsListBeen>) {
            this@AgentProfitPresenter.getView()?.getAgentProfitsListView(agentProfitsList)
        }

        override fun getProfitAmountH(count: Int, profitAmount: String,total: String,totalOverdraft: String,totalRepayment: String,overdraft: String,totalRent: String,currentAmount: String) {
            this@AgentProfitPresenter.getView()?.getProfitAmountView(count,profitAmount,total,totalOverdraft,totalRepayment,overdraft,totalRent,currentAmount)
        }
    }

    private fun getAgentProfitList(context: Context,type: Int,pageIndex: Int = 1) {
        // Each request gets its own model, so its results reach this presenter even while another
        // screen's request is in flight.
        val model = this@AgentProfitPresenter.createModel(AgentProfitModel())
        model.modelHandler = agentProfitH
        model.getAgentProfitsLsit(context,type,pageIndex)
    }

    /**
     * Load-more advances the shared pageIndex before fetching, so 3 becomes 4 and page 4 is
     * requested; any other call resets it to 1 and restarts from the first page.
     */
    fun getAgentProfitList(context: Context,type: Int,isLoadMore: Boolean) {
        if (isLoadMore) {
            pageIndex += 1
            getAgentProfitList(context,type,pageIndex)
        }else{
            pageIndex = 1
            getAgentProfitList(context,type)
        }
    }

    fun getAgentProfitList(context: Context,isLoadMore: Boolean) {

    }

}
