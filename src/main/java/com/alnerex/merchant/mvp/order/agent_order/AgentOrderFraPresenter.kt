/*
 * Forwards agent order list requests to a model and relays the result list to the attached view
 * through agentOrderFraHandler. If the view is gone, the list is dropped.
 */
package com.alnerex.merchant.mvp.order.agent_order

import android.content.Context

import client.xiudian_overseas.base.mvp.presenter.BasePresenter

import com.alnerex.merchant.been.json.AgentListBeen

/**
 * 代理商交易订单P类
 */
class AgentOrderFraPresenter : BasePresenter<AgentOrderFraView>()
{
    private val agentOrderFraHandler = object : AgentOrderFraHandler
    {
        override fun getAgentOrderListBeenH(orderList: MutableList<AgentListBeen>)
        {
            view?.getAgentOrderListBeenView(orderList)
        }

    }

    /**
     * 代理商订单列表数据请求
     */
    fun selectChildOrderList(
        context: Context,
        orderStatus: Int = 3,
        page: Int
    )
    {
        // A new model is created and wired on every call, so the handler is attached before the
        // request starts.
        val model = createModel(AgentOrderFraModel())
        model.setModelHandler(agentOrderFraHandler)
        model.selectChildOrderList(context, orderStatus,page)
    }
}
