/*
 * Screen contract for the agent order list; the list is empty when there was no data or the
 * request failed.
 */
package com.alnerex.merchant.mvp.order.agent_order

import client.xiudian_overseas.base.mvp.view.IBaseView

import com.alnerex.merchant.been.json.AgentListBeen

/**
 * 代理商交易订单View
 */
interface AgentOrderFraView : IBaseView
{
    fun getAgentOrderListBeenView(orderList: MutableList<AgentListBeen>)
}
