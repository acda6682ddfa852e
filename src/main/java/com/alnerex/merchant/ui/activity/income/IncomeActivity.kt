/*
 * Shows a refreshable, pageable list of profit entries and a total-income label. Refresh and
 * load-more both call the presenter's getAgentProfitList and pass only whether the call is a
 * load-more, so this screen keeps no page counter. The presenter delivers rows through
 * getAgentProfitsListView and totals through getProfitAmountView, and only profitAmount from those
 * totals is used. Filter extras sent from IncomeFilterActivity are read into fields when the
 * intent carries "isIncome".
 */
package com.alnerex.merchant.ui.activity.income

import android.content.Intent
import android.os.Bundle
import android.view.View
import client.xiudian_overseas.base.ext.isNotNullOrEmpty
import client.xiudian_overseas.base.ext.resStr
import client.xiudian_overseas.base.ui.activity.BaseListMvpActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.alnerex.merchant.R
import com.alnerex.merchant.been.json.AgentProfitsListBeen
import com.alnerex.merchant.mvp.income.AgentProfitPresenter
import com.alnerex.merchant.mvp.income.AgentProfitView
import com.alnerex.merchant.ui.adapter.IncomeAdapter
import kotlinx.android.synthetic.main.activity_income.*

/**
 * 主营业务收入 列表
 */
class IncomeActivity :
        BaseListMvpActivity<AgentProfitView, AgentProfitPresenter, AgentProfitsListBeen, BaseViewHolder>(),
        AgentProfitView {

    // 是否是过滤
    private var isIncome = false
    // 过滤编号
    private var snCode = ""
    private var name = ""

    override fun initAdapter(): BaseQuickAdapter<AgentProfitsListBeen, BaseViewHolder> {
        return IncomeAdapter(this)
    }

    override fun getRefreshData() {
        getListData(false)
    }

    override fun getLoadMoreData() {
        getListData(true)
    }

    private fun getListData(isLoadMore: Boolean) {
        presenter.getAgentProfitList(context = this,
                isLoadMore = isLoadMore)
    }

    override fun initLayoutView(): Int {
        return R.layout.activity_income
    }

    override fun initView() {
        super.initView()
        autoRefresh()
    }

    override fun initIntentData(intent: Intent) {
        // Extras are read only when "isIncome" is present, so an unfiltered launch keeps the
        // defaults of false and empty strings.
        if (intent.hasExtra("isIncome")) {
            isIncome = intent.getBooleanExtra("isIncome", false)
            snCode = intent.getStringExtra("snCode")
            name = intent.getStringExtra("shopName")
        }
    }
    override fun initViewInstanceState(savedInstanceState: Bundle?) {
        super.initViewInstanceState(savedInstanceState)
    }

    override fun createPresenter(): AgentProfitPresenter {
        return AgentProfitPresenter()
    }

    override fun getAgentProfitsListView(agentProfitsList: MutableList<AgentProfitsListBeen>) {
        setListData(agentProfitsList)
    }

    override fun getProfitAmountView(count: Int, profitAmount: String, total: String, totalOverdraft: String, totalRepayment: String, overdraft: String, totalRent: String, currentAmount: String) {
        // The total is hidden only when the amount passes isNotNullOrEmpty and parses to zero. For
        // example, "0.00" hides it, while "12.5" shows the total-income label, "：12.5 " and the
        // currency string. An empty amount falls to the else branch and is shown.
        if (profitAmount.isNotNullOrEmpty() && profitAmount.toDouble() == 0.0) {
            tvIncomeAmount.visibility = View.GONE
        } else {
            tvIncomeAmount.visibility = View.VISIBLE
            tvIncomeAmount.text = resStr(R.string.total_income_s) + "：" + profitAmount + " " +
                    resStr(R.string.yuan)
        }
    }
}
