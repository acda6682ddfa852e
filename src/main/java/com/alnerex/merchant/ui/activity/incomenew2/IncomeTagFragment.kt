/*
 * Shows a paged list of agent profit records, with a grid of summary tiles above it. The presenter
 * fills the list through getAgentProfitsListView and reports totals through getProfitAmountView.
 * That callback rebuilds the tiles, binds a fresh adapter and posts the total on EventBus. Loading
 * starts when lazyLoad calls autoRefresh.
 */
package com.alnerex.merchant.ui.activity.incomenew2

import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

import client.xiudian_overseas.base.ext.formatToDoubleRule
import client.xiudian_overseas.base.ext.isNotNullOrEmpty
import client.xiudian_overseas.base.ext.isNotNullOrEmptyOrNot0
import client.xiudian_overseas.base.ext.onClick
import client.xiudian_overseas.base.ui.fragment.BaseListMvpFragment
import client.xiudian_overseas.base.util.MyMultiItemQuickAdapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.alnerex.merchant.R
import com.alnerex.merchant.been.TagIncomeBean
import com.alnerex.merchant.been.bus.IncomeTotalEvent
import com.alnerex.merchant.been.json.AgentProfitsListBeen
import com.alnerex.merchant.mvp.income.AgentProfitPresenter
import com.alnerex.merchant.mvp.income.AgentProfitView
import com.alnerex.merchant.ui.adapter.IncomeNewAdapter

import kotlinx.android.synthetic.main.fragment_income_tag.*

import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.startActivity

class IncomeTagFragment : BaseListMvpFragment<AgentProfitView, AgentProfitPresenter, AgentProfitsListBeen, BaseViewHolder>(), AgentProfitView, View.OnClickListener {

    override fun argumentsParam(arguments: Bundle) {
    }

    /**
     * This same list instance goes to each new tile adapter, so it is cleared and refilled rather
     * than replaced.
     */
    var tags: MutableList<TagIncomeBean> = mutableListOf()

    override fun getProfitAmountView(count: Int, profitAmount: String, total: String, totalOverdraft: String, totalRepayment: String, overdraft: String, totalRent: String, currentAmount: String) {
        // Clearing first stops tiles from an earlier callback from piling up.
        tags.clear()
        if (profitAmount.isNotNullOrEmpty()) {
            setTagList("累计收益(元)", profitAmount)
        }
        if (totalOverdraft.isNotNullOrEmpty()) {
            setTagList("累计欠款(元)", totalOverdraft)
        }
        if (totalRepayment.isNotNullOrEmpty()) {
            setTagList("累计还款(元)", totalRepayment)
        }
        if (overdraft.isNotNullOrEmpty()) {
            setTagList("剩余欠款(元)", overdraft)
        }
        if (totalRent.isNotNullOrEmpty()) {
            setTagList("累计租金扣款(元)", totalRent)
        }
        if (currentAmount.isNotNullOrEmpty()) {
            setTagList("当前余额(元)", currentAmount)
        }
        setAdapter()
        // The total is posted with type 1 even when every tile was skipped and the grid is hidden.
        EventBus.getDefault().post(IncomeTotalEvent(1, "" + total))
    }


    fun setTagList(title: String, value: String) {
        // The value must also pass this check before a tile is added, and it is stored after
        // formatToDoubleRule.
        if (value.isNotNullOrEmptyOrNot0())
            tags.add(TagIncomeBean(title, value.formatToDoubleRule()))
    }


    fun setAdapter() {
        // With no tiles, the grid is hidden and no adapter is bound.
        if (tags.size == 0) {
            tagRecyclerView.visibility = View.GONE
            return
        }
        tagRecyclerView.visibility = View.VISIBLE
        // item type 1: single row, 2: two columns, 3: three columns
        val manager: RecyclerView.LayoutManager?
        if (tags.size == 1) {
            // One tile uses the full-row layout and three tiles use three columns. Any other
            // count, from 2 to 6, uses two columns, so five tiles fill rows of 2, 2 and 1.
            for (bean in tags) {
                bean.itemType = 1
            }
            manager = LinearLayoutManager(activity)
        } else if (tags.size == 3) {
            for (bean in tags) {
                bean.itemType = 3
            }
            manager = GridLayoutManager(activity, 3)
        } else {
            for (bean in tags) {
                bean.itemType = 2
            }
            manager = GridLayoutManager(activity, 2)
        }
        tagRecyclerView.layoutManager = manager
        // A new adapter is built on each callback, with item types matching the itemType values
        // set above.
        tagRecyclerView.adapter = object : MyMultiItemQuickAdapter<TagIncomeBean, BaseViewHolder>(tags) {
            override fun setItemTypes() {
                addItemType(1, R.layout.ltem_income_tag_one)
                addItemType(2, R.layout.ltem_income_tag_two)
                addItemType(3, R.layout.ltem_income_tag_three)
            }

            override fun convert(helper: BaseViewHolder?, item: TagIncomeBean?) {
                if (helper != null && item != null) {
                    // Only the single-row layout adds a colon after the title, for example
                    // "当前余额(元):".
                    helper.setText(R.id.tvTitle, "${item.title}${if (item.itemType == 1) ":" else ""}")
                    helper.setText(R.id.tvValue, item.value)
                    // setGone(id, true) makes the view visible, so only the repayment tile shows
                    // its details view and opens the repayment screen.
                    if ("累计还款(元)" == item.title) {
                        helper.setGone(R.id.tvDetails, true)
                        helper.itemView.onClick {
                            toRepaymentIncome()
                        }
                    } else {
                        // Recycled holders may still carry the repayment listener, so other tiles
                        // replace it with an empty one.
                        helper.itemView.onClick {

                        }
                        helper.setGone(R.id.tvDetails, false)
                    }
                }
            }
        }
    }

    override fun getAgentProfitsListView(agentProfitsList: MutableList<AgentProfitsListBeen>) {
        setListData(agentProfitsList)
    }

    override fun initLayoutRes(): Int {
        return R.layout.fragment_income_tag
    }

    override fun createPresenter(): AgentProfitPresenter {
        return AgentProfitPresenter()
    }

    override fun lazyLoad() {
        autoRefresh()
    }

    override fun getRefreshData() {
        // The refresh resets pageIndex here, while load-more only passes its flag, so the
        // presenter decides which page to fetch.
        pageIndex = 1
        getListData(false)
    }

    override fun getLoadMoreData() {
        getListData(true)
    }

    private fun getListData(isLoadMore: Boolean) {
        // The 0 is passed as is, and context!! throws if the fragment is detached when the request
        // is made.
        presenter.getAgentProfitList(context!!, 0, isLoadMore)
    }

    override fun initAdapter(): BaseQuickAdapter<AgentProfitsListBeen, BaseViewHolder> {
        return IncomeNewAdapter(context!!)
    }

    override fun initView(view: View) {
        super.initView(view)
    }

    override fun onClick(v: View?) {

    }

    fun toRepaymentIncome() {
        // Opens RepaymentIncomeActivity with no extras.
        requireActivity().startActivity<RepaymentIncomeActivity>()
    }
}
