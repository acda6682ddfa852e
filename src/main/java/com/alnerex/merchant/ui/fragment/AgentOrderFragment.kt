/*
 * Shows a paged list of agents whose child orders match one order status. The list is fetched
 * through AgentOrderFraPresenter and comes back through getAgentOrderListBeenView into
 * setListData. The status defaults to 3 and is replaced by the "OrderStatus" argument when
 * present, and both refresh and load-more send it with the current page index. Tapping an agent
 * opens OrderFilterResultActivity filtered to that agent's name and code under the same status.
 */
package com.alnerex.merchant.ui.fragment

import android.os.Bundle
import android.view.View

import client.xiudian_overseas.base.ui.fragment.BaseListMvpFragment

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.alnerex.merchant.R
import com.alnerex.merchant.been.OrderBeen
import com.alnerex.merchant.been.json.AgentListBeen
import com.alnerex.merchant.mvp.order.agent_order.AgentOrderFraPresenter
import com.alnerex.merchant.mvp.order.agent_order.AgentOrderFraView
import com.alnerex.merchant.ui.activity.order.OrderFilterResultActivity
import com.alnerex.merchant.ui.adapter.AgentOrderAdapter

import org.jetbrains.anko.support.v4.startActivity

/**
 * 功能：代理商订单
 *
 */

class AgentOrderFragment : BaseListMvpFragment<AgentOrderFraView, AgentOrderFraPresenter, AgentListBeen, BaseViewHolder>(), AgentOrderFraView {

    /**
     * Sent with every list request and passed on to the result screen; stays 3 unless the
     * arguments carry "OrderStatus".
     */
    private var orderStatus = 3
    private var orderList: List<OrderBeen>? = null

    override fun lazyLoad() {
        autoRefresh()
    }

    override fun argumentsParam(arguments: Bundle) {
        if (arguments.containsKey("OrderStatus"))
            orderStatus = arguments.getInt("OrderStatus")
    }

    override fun initAdapter(): BaseQuickAdapter<AgentListBeen, BaseViewHolder> {
        // The English-layout check picks between two row layouts for the same adapter.
        return AgentOrderAdapter(context!!, if (isVisiableEnLayout()) R.layout.item_renting_agent_en else R.layout.item_renting_agent)
    }

    override fun initLayoutRes(): Int =R.layout.fragment_order

    override fun initView(view: View) {
        super.initView(view)
        adapter.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View?, position: Int) {
                val agentListBeen = getAdapter().data
                // The agent is read from the adapter's own data at the clicked position, so the
                // launched filter matches the tapped row.
                this@AgentOrderFragment.startActivity<OrderFilterResultActivity>("isAgentOrder" to true, "OrderStatus" to orderStatus,
                        "AgentName" to agentListBeen[position].name, "AgentCode" to agentListBeen[position].aCode)
            }
        }
    }

    override fun getRefreshData() {
        // Refresh always restarts at page 1, while load-more advances the index before requesting,
        // so the presenter receives the page to fetch, e.g. 1 on refresh, then 2 on the first
        // load-more.
        setPageIndex(1)
        getPresenter().selectChildOrderList(context!!, orderStatus, getPageIndex())
    }

    override fun getLoadMoreData() {
        setPageIndex(getPageIndex() + 1)
        getPresenter().selectChildOrderList(context!!, orderStatus, getPageIndex())
    }

    override fun createPresenter(): AgentOrderFraPresenter = AgentOrderFraPresenter()

    override fun getAgentOrderListBeenView(orderList: MutableList<AgentListBeen>) {
        setListData(orderList)
    }

}
