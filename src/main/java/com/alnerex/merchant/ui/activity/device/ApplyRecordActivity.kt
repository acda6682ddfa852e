/*
 * Lists purchase application records page by page, filtered by a type read from the launching
 * intent, with 1 as the default. A refresh resets pageIndex to 1, and load-more increments it,
 * before either asks the presenter for that page. Rows come back through setList and go to the
 * base list handling.
 */
package com.alnerex.merchant.ui.activity.device

import android.content.Intent

import client.xiudian_overseas.base.ui.activity.BaseListMvpActivity

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.alnerex.merchant.R
import com.alnerex.merchant.been.ApplyRecordBean
import com.alnerex.merchant.mvp.applyrecord.ApplyRecordPresenter
import com.alnerex.merchant.mvp.applyrecord.ApplyRecordView
import com.alnerex.merchant.ui.adapter.ApplyRecordAdapter

/**
 * @description: 购买物资申请记录
 */
class ApplyRecordActivity : BaseListMvpActivity<ApplyRecordView, ApplyRecordPresenter, ApplyRecordBean, BaseViewHolder>(), ApplyRecordView {


    override fun initAdapter(): BaseQuickAdapter<ApplyRecordBean, BaseViewHolder> {
        return ApplyRecordAdapter(this)
    }

    var type:Int=1

    override fun initLayoutView(): Int {
        return R.layout.activity_applyrecord
    }

    override fun initIntentData(intent: Intent) {
        type=intent.getIntExtra("type",1)
    }

    override fun initView() {
        super.initView()
        // Starts the first load through getRefreshData as soon as the view is set up.
        autoRefresh()
    }

    override fun getRefreshData() {
        pageIndex=1
        getListData(false)
    }

    override fun getLoadMoreData() {
        pageIndex+=1
        getListData(true)
    }


    private fun getListData(isLoadMore:Boolean){
        presenter.getList(this,type, pageIndex)
    }

    override fun setList(list: List<ApplyRecordBean>) {
        setListData(list)
    }

    //返回presenter
    override fun createPresenter(): ApplyRecordPresenter {
        return ApplyRecordPresenter()
    }
}
