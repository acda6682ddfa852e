/*
 * Shows a paged list of agent profit records, with a grid of summary tags above it built from the
 * totals the presenter reports. A refresh resets pageIndex to 1 and asks AgentProfitPresenter for
 * data. Results arrive through getAgentProfitsListView for the rows and getProfitAmountView for
 * the totals. The totals fill the shared tags list, which setAdapter lays out in one, two or three
 * columns, and the overall total goes out on the EventBus as an IncomeTotalEvent of type 1.
 */
package com.alnerex.merchant.ui.activity.incomenew2

import android.os.Bundle
import android.view.View
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import client.xiudian_overseas.base.ext.formatToDoubleRule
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
import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.startActivity

class IncomeTagOtherFragment : BaseListMvpFragment<AgentProfitView, AgentProfitPresenter, AgentProfitsListBeen, BaseViewHolder>(), AgentProfitView, View.OnClickListener {

    /**
     * Clearing tags first makes a repeated refresh rebuild the grid instead of appending to it.
     * The six labels are offered in a fixed order, and any that are empty or zero are dropped.
     */
    override fun getProfitAmountView(count: Int, profitAmount: String, total: String, totalOverdraft: String, totalRepayment: String, overdraft: String, totalRent: String, currentAmount: String) {
        tags.clear()
        setTagList("累计收益(元)", profitAmount)
        setTagList("累计欠款(元)", totalOverdraft)
        setTagList("累计还款(元)", totalRepayment)
        setTagList("剩余欠款(元)", overdraft)
        setTagList("累计租金扣款(元)", totalRent)
        setTagList("当前余额(元)", currentAmount)
        setAdapter()
        EventBus.getDefault().post(IncomeTotalEvent(1, "" + total))
    }

    /**
     * Filled by getProfitAmountView through setTagList; setAdapter hands this same list to the tag
     * adapter.
     */
    var tags = mutableListOf<TagIncomeBean>()

    /**
     * A tag is added only when isNotNullOrEmptyOrNot0 passes, and its value is then formatted by
     * formatToDoubleRule, so a "0" balance adds nothing.
     */
    fun setTagList(title: String, value: String) {
        if (value.isNotNullOrEmptyOrNot0())
            tags.add(TagIncomeBean(title, value.formatToDoubleRule()))
    }

    fun setAdapter() {
        // When no total is non-zero, the whole tag row is hidden.
        if (tags.size == 0) {
            view!!.findViewById<RecyclerView>(R.id.tagRecyclerView).visibility = View.GONE
            return
        }
        // One tag per row, three tags in three columns, otherwise two columns
        val layoutManager: LinearLayoutManager
        // Each itemType must match an addItemType key below. One tag gets type 1 in a single
        // full-width column; exactly three get type 3 in three columns; two, four, five or six get
        // type 2 in two columns, so five tags leave the last cell empty.
        if (tags.size == 1) {
            tags[0].itemType = 1
            layoutManager = LinearLayoutManager(activity)
        } else if (tags.size == 3) {
            tags.forEach { item ->
                item.itemType = 3
            }
            layoutManager = GridLayoutManager(activity, 3)
        } else {
            tags.forEach { item ->
                item.itemType = 2
            }
            layoutManager = GridLayoutManager(activity, 2)
        }
        view!!.findViewById<RecyclerView>(R.id.tagRecyclerView).run {
            this.visibility = View.VISIBLE
            this.layoutManager = layoutManager
        }
        // A new adapter is created on every call and replaces the previous one.
        view!!.findViewById<RecyclerView>(R.id.tagRecyclerView).adapter = object : MyMultiItemQuickAdapter<TagIncomeBean, BaseViewHolder>(tags) {
            override fun setItemTypes() {
                addItemType(1, R.layout.ltem_income_tag_one)
                addItemType(2, R.layout.ltem_income_tag_two)
                addItemType(3, R.layout.ltem_income_tag_three)
            }

            override fun convert(helper: BaseViewHolder?, item: TagIncomeBean?) {
                helper?.setText(R.id.tvTitle, item?.title)
                helper?.setText(R.id.tvValue, item?.value)
                // The repayment row is found by its label text, so changing that label in
                // getProfitAmountView needs the same change here. Only this row shows tvDetails
                // and opens the repayment screen.
                if ("累计还款(元)".equals(item?.title)) {
                    helper?.setGone(R.id.tvDetails, true)
                    helper?.itemView?.onClick {
                        toRepaymentIncome()
                    }
                } else {
                    // The empty handler overwrites a repayment click left on a recycled row view.
                    helper?.itemView?.onClick {

                    }
                    helper?.setGone(R.id.tvDetails, false)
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

    override fun argumentsParam(arguments: Bundle) {
    }

    override fun createPresenter(): AgentProfitPresenter {
        return AgentProfitPresenter()
    }

    override fun lazyLoad() {
        autoRefresh()
    }

    override fun onClick(v: View?) {
    }

    override fun getRefreshData() {
        // A refresh restarts at page 1, while load-more leaves pageIndex to the base list
        // fragment.
        pageIndex = 1
        getListData(false)
    }

    override fun getLoadMoreData() {
        getListData(true)
    }

    private fun getListData(isLoadMore: Boolean) {
        // context!! throws if a request is made while the fragment is detached.
        presenter.getAgentProfitList(context!!, 1, isLoadMore)
    }

    override fun initAdapter(): BaseQuickAdapter<AgentProfitsListBeen, BaseViewHolder> {
        return IncomeNewAdapter(context!!)
    }

    override fun initView(view: View) {
        super.initView(view)
    }

    /**
     * Starts RepaymentIncomeActivity with no extras.
     */
    fun toRepaymentIncome() {
        requireActivity().startActivity<RepaymentIncomeActivity>()
    }
}
