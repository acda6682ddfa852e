/*
 * Shows repayment income records for one chosen month, plus that month's total. initView sets
 * startTime to the current year-month and calls autoRefresh. Every load sends startTime to
 * presenter.getRepaymentDetailslist. Records come back through setRepaymentDetails and the month
 * total through getCount, while the other PowerIncomeView callbacks do nothing here. Picking a new
 * month in the time sheet replaces startTime and reloads.
 */
package com.alnerex.merchant.ui.activity.incomenew2

import android.content.Intent
import android.os.Bundle

import client.xiudian_overseas.base.ext.click
import client.xiudian_overseas.base.ui.activity.BaseListMvpActivity

import com.chad.library.adapter.base.BaseViewHolder
import com.torsavan.provider.widget.timepicker.AppCallBackResult
import com.torsavan.provider.widget.timepicker.DateUtils
import com.torsavan.provider.widget.timepicker.TimePickerText
import com.torsavan.provider.widget.timepicker.TimeSheetUtil
import com.alnerex.merchant.R
import com.alnerex.merchant.been.json.PowerIncomeDetailBean
import com.alnerex.merchant.been.json.PowerIncomeListBean
import com.alnerex.merchant.been.json.RepayMentIncomeListBean
import com.alnerex.merchant.mvp.income.power.PowerIncomePresenter
import com.alnerex.merchant.mvp.income.power.PowerIncomeView
import com.alnerex.merchant.ui.adapter.RepaymentIncomeAdapter

import kotlinx.android.synthetic.main.activity_repaymentincome.*

class RepaymentIncomeActivity : BaseListMvpActivity<PowerIncomeView, PowerIncomePresenter, RepayMentIncomeListBean, BaseViewHolder>(), PowerIncomeView {

    // Null until initView runs, and getListData dereferences it with !!, so a load before initView
    // would throw.
    private var startTime:String?=null

    override fun createPresenter()= PowerIncomePresenter()

    override fun initIntentData(intent: Intent) = Unit


    override fun initAdapter() = RepaymentIncomeAdapter(this)

    override fun getRefreshData() {
        getListData(false)
    }

    override fun getLoadMoreData() {
        getListData(true)
    }


    override fun initLayoutView() = R.layout.activity_repaymentincome

    // Refresh and load-more send the same request, with the month only and no page index.
    private fun getListData(isLoadMore: Boolean) {
        presenter.getRepaymentDetailslist(this,startTime!!)
    }

    override fun setRepaymentDetails(list: List<RepayMentIncomeListBean>) {
        setListData(list)
    }

    override fun getPowerIncomeList(mlist: List<PowerIncomeListBean>) {
    }

    // Only repaymentOfMonth is displayed. post queues the update on the view's message queue, so
    // the text is set on the main thread.
    override fun getCount(totalRepayment: String, repaymentOfMonth: String) {

        tvAll.post {
            tvAll.text=repaymentOfMonth
        }

    }

    override fun getPowerDetel(obj: PowerIncomeDetailBean) {
    }

    override fun initViewInstanceState(savedInstanceState: Bundle?) {
        super.initViewInstanceState(savedInstanceState)

    }

    override fun initView() {
        super.initView()
        startTime = DateUtils.getCurrentYM()
        tvFilter.text=startTime
        // Placeholder total until getCount delivers the month figure.
        tvAll.text="0"
        tvFilter.click {
            showTime()
        }
        autoRefresh()
    }

    private fun showTime(){
        // The picked time string becomes both the request month and the filter label, then
        // autoRefresh reloads the list for it.
        TimeSheetUtil.chooseDialogTimeNew(null, this@RepaymentIncomeActivity, object : TimePickerText {
            override fun getTime(time: String, end: String?, show: String?) {
                startTime = time
                tvFilter.text = startTime
                autoRefresh()

            }
        }, 2, object : AppCallBackResult<String> {
            override fun result(isSuccess: Boolean, bean: String?) {

            }
        })
    }

}
