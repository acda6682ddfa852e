/*
 * The callback that AgentOrderFraModel uses to give its presenter the parsed agent order list,
 * empty when nothing came back.
 */
package com.alnerex.merchant.mvp.order.agent_order

import com.alnerex.merchant.been.json.AgentListBeen
import com.alnerex.merchant.mvp.MerchantBaseHandler

interface AgentOrderFraHandler : MerchantBaseHandler
{
    fun getAgentOrderListBeenH(orderList: MutableList<AgentListBeen>)
}
