/*
 * Shows a paged list of power records together with two count headers. The presenter is given a
 * page number and answers through toPowerRecordScuess with one JSON string. That string fills both
 * headers and passes its embedded list to the base list class. A refresh always asks for page 1,
 * load-more asks for the next page, and initView starts the first refresh.
 */
package com.alnerex.merchant.ui.activity.incomenew

import android.content.Intent
import android.widget.TextView

import client.xiudian_overseas.base.ui.activity.BaseListMvpActivity

import com.alibaba.fastjson.JSON
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.alnerex.merchant.R
import com.alnerex.merchant.been.json.PowerRecordBean
import com.alnerex.merchant.mvp.powerrecord.PowerRecordPresenter
import com.alnerex.merchant.mvp.powerrecord.PowerRecordView
import com.alnerex.merchant.ui.adapter.PowerIncomeRecodeAdapter

class PowerRecordActivity : BaseListMvpActivity<PowerRecordView, PowerRecordPresenter, PowerRecordBean, BaseViewHolder>(), PowerRecordView {

    override fun initIntentData(intent: Intent) {
    }

    override fun toPowerRecordScuess(data: String) {
        val json = JSON.parseObject(data)
        // getIntValue gives 0 when the key is absent, so a missing count shows as 0 instead of
        // failing.
        val applyNum = json.getIntValue("applyNum")
        val applyPbNum = json.getIntValue("applyPbNum")

        // Each count gets a unit suffix, so applyNum 5 shows as "5次".
        findViewById<TextView>(R.id.tv_applyNum).text = "$applyNum${"次"}"
        findViewById<TextView>(R.id.tv_applyPbNum).text = "$applyPbNum${"个"}"

        // parseArray returns null when "list" is missing, so the empty fallback keeps the base
        // list from receiving null.
        val list = JSON.parseArray(json.getString("list"), PowerRecordBean::class.java)
        if (list != null) {
            setListData(list)
        } else {
            setListData(mutableListOf())
        }

    }

    override fun initAdapter(): BaseQuickAdapter<PowerRecordBean, BaseViewHolder> {
        return PowerIncomeRecodeAdapter(this)
    }

    override fun toPowerRecordFaill() {
    }

    override fun getRefreshData() {
        pageIndex = 1
        presenter.toPowerApplyRecord(this, 1)
    }

    override fun getLoadMoreData() {
        // The page is raised before the request, so the first load-more after a refresh asks for
        // page 2.
        pageIndex++
        presenter.toPowerApplyRecord(this, pageIndex)
    }

    override fun initLayoutView(): Int {
        return R.layout.activity_power_record
    }

    override fun initView() {
        super.initView()
        autoRefresh()
    }

    override fun createPresenter(): PowerRecordPresenter {
        return PowerRecordPresenter()
    }
}
