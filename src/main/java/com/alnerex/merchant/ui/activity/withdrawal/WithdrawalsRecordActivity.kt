/*
 * Shows a paged list of withdrawal records with a summary header. BaseListMvpActivity calls
 * getRefreshData and getLoadMoreData, which share pageIndex and pass it to
 * presenter.withdrawalRecordP. The rows come back in withdrawalRecordListView. A separate count
 * request fills the header through withdrawalRecordListNumView, and that answer alone decides
 * whether the header container is visible.
 */
package com.alnerex.merchant.ui.activity.withdrawal

import android.content.Intent
import android.os.Bundle
import android.view.View

import client.xiudian_overseas.base.ext.*
import client.xiudian_overseas.base.ui.activity.BaseListMvpActivity

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.alnerex.merchant.R
import com.alnerex.merchant.been.json.PageBeen
import com.alnerex.merchant.been.json.WithdrawListSum
import com.alnerex.merchant.been.json.WithdrawalRecordBeen
import com.alnerex.merchant.mvp.withdrawal.WithdrawalRecordPresenter
import com.alnerex.merchant.mvp.withdrawal.WithdrawalRecordView
import com.alnerex.merchant.ui.adapter.WithdrawalRecordAdapter

import kotlinx.android.synthetic.main.activity_withdrawals_record.*

class WithdrawalsRecordActivity :
  BaseListMvpActivity<WithdrawalRecordView, WithdrawalRecordPresenter, WithdrawalRecordBeen, BaseViewHolder>(),
  WithdrawalRecordView {

  override fun initAdapter(): BaseQuickAdapter<WithdrawalRecordBeen, BaseViewHolder> {
    return WithdrawalRecordAdapter(this, R.layout.item_withdraw_record)
  }

  override fun getRefreshData() {
    // A refresh always restarts at page 1, so later load-more calls count up from there.
    pageIndex = 1
    presenter.withdrawalRecordP(this, pageIndex)
  }

  override fun getLoadMoreData() {
    // The page number is incremented before the request, so the first load-more asks for page 2.
    pageIndex++
    presenter.withdrawalRecordP(this, pageIndex)
  }

  override fun initLayoutView(): Int {
    return R.layout.activity_withdrawals_record
  }

  override fun initView() {
    super.initView()
    // The list request and the count request run independently, so the list and the header can
    // fill in either order.
    autoRefresh()
    // 提现记录列表数量
    presenter.withdrawalRecordListNumP(this)
  }

  override fun initViewInstanceState(savedInstanceState: Bundle?) {
    super.initViewInstanceState(savedInstanceState)
  }

  override fun createPresenter(): WithdrawalRecordPresenter {
    return WithdrawalRecordPresenter()
  }

  override fun initIntentData(intent: Intent) {

  }


  // 提现记录
  override fun withdrawalRecordListView(recordList: MutableList<WithdrawalRecordBeen>) {
    setListData(recordList)
    // These labels are shown when a page has rows and hidden only when the first page is empty.
    // The container above them is shown or hidden by the total count instead.
    if (recordList.size > 0) {
      tvWithdrawalMoney.visibility = View.VISIBLE
      tvTotal.visibility = View.VISIBLE
    } else if (pageIndex == 1) {
      tvWithdrawalMoney.visibility = View.GONE
      tvTotal.visibility = View.GONE

    }
  }

  // 提现记录分页
  override fun withdrawalRecordPageBeenV(pageBeen: PageBeen) {

  }

  // 提现记录列表数量
  override fun withdrawalRecordListNumView(recordListNum: WithdrawListSum) {
    var total = recordListNum.total
    // A null total is treated as "0", so the header is hidden. For example, "5" shows it and "0"
    // hides it.
    if (total==null){
      total = "0"
    }
    if (total.isNotNullOrEmpty() && total.toInt() > 0) {

      llWithdrawalRecordTop.visibility = View.VISIBLE
      tvWithdrawalMoney.text =
        resStr(R.string.amount_cash_withdrawal) + " ${recordListNum.havaWithdraws} " + resStr(R.string.yuan)
      tvTotal.text =
        resStr(R.string.total_data) + "${recordListNum.total} " + resStr(R.string.t)

    } else {
      llWithdrawalRecordTop.visibility = View.GONE

    }
  }


}
