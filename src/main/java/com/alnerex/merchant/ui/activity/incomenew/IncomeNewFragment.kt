/*
 * Shows a paged list of agent profit records plus one summary label, with data loaded through
 * AgentProfitPresenter. lazyLoad starts an autoRefresh, and both refresh and load-more go to
 * getListData, which passes only a load-more flag to the presenter. The presenter answers through
 * the AgentProfitView callbacks: list pages go to the base class's setListData, and the amounts
 * callback toggles the summary label and posts the total on the EventBus tagged 1.
 */
package com.alnerex.merchant.ui.activity.incomenew

import android.os.Bundle
import android.view.View
import client.xiudian_overseas.base.ext.isNotNullOrEmpty
import client.xiudian_overseas.base.ext.resStr
import client.xiudian_overseas.base.ui.fragment.BaseListMvpFragment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.alnerex.merchant.R
import com.alnerex.merchant.been.bus.IncomeTotalEvent
import com.alnerex.merchant.been.json.AgentProfitsListBeen
import com.alnerex.merchant.mvp.income.AgentProfitPresenter
import com.alnerex.merchant.mvp.income.AgentProfitView
import com.alnerex.merchant.ui.adapter.IncomeAdapter
import kotlinx.android.synthetic.main.fragment_income_new.*
import org.greenrobot.eventbus.EventBus

class IncomeNewFragment : BaseListMvpFragment<AgentProfitView, AgentProfitPresenter, AgentProfitsListBeen, BaseViewHolder>(), AgentProfitView {
    override fun getAgentProfitsListView(agentProfitsList: MutableList<AgentProfitsListBeen>) {
        setListData(agentProfitsList)
    }

    /**
     * Only count, profitAmount and total are read; the other amounts are ignored here. The label
     * shows only when profitAmount is non-empty and count is above zero, so count 0 with "12.5"
     * still hides it because the GONE below overrides the VISIBLE set first.
     */
    override fun getProfitAmountView(count: Int, profitAmount: String, total: String, totalOverdraft: String, totalRepayment: String, overdraft: String, totalRent: String, currentAmount: String) {
        if (isNotNullOrEmpty(profitAmount)){
            tvIncomeAmount.visibility = View.VISIBLE
            tvIncomeAmount.text = "以下收益：${profitAmount} ${context?.resStr(R.string.yuan)}"
            if (count<=0){
                tvIncomeAmount.visibility = View.GONE
            }
        }else{
            tvIncomeAmount.visibility = View.GONE
        }

        // This is posted on every call, whether or not the label is visible; tag 1 separates this
        // total from PowerFragment's, which posts with tag 2.
        EventBus.getDefault().post(IncomeTotalEvent(1, "" + total))
    }

    override fun initLayoutRes(): Int {
        return R.layout.fragment_income_new
    }

    override fun argumentsParam(arguments: Bundle) {
    }

    override fun createPresenter(): AgentProfitPresenter {
        return AgentProfitPresenter()
    }

    override fun lazyLoad() {
        autoRefresh()
    }

    override fun getRefreshData() {
        getListData(false)
    }

    override fun getLoadMoreData() {
        getListData(true)
    }

    private fun getListData(isLoadMore: Boolean) {
        // No page number or filter is passed, only the load-more flag; context!! throws if a
        // refresh fires while the fragment is detached.
        presenter.getAgentProfitList(context!!, isLoadMore)
    }

    override fun initAdapter(): BaseQuickAdapter<AgentProfitsListBeen, BaseViewHolder> {
        // At runtime the cast checks only the raw adapter class, not its generic types.
        return IncomeAdapter(context!!) as BaseQuickAdapter<AgentProfitsListBeen, BaseViewHolder>
    }
}
