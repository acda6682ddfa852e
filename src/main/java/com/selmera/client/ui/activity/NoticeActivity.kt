/*
 * Shows a paged list of notices. The base list screen calls the refresh or load-more hook, this
 * class asks the presenter for a page, and the presenter hands the rows back through getList into
 * setListData.
 */
package com.selmera.client.ui.activity

import android.content.Intent

import client.xiudian_overseas.base.ui.activity.BaseListMvpActivity

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.selmera.client.R
import com.selmera.client.been.NoticeBean
import com.selmera.client.mvp.notic.NoticePresenter
import com.selmera.client.mvp.notic.NoticeView
import com.selmera.client.ui.adapter.NoticeAdapter

class NoticeActivity : BaseListMvpActivity<NoticeView, NoticePresenter<Any>, NoticeBean, BaseViewHolder>(), NoticeView {

    override fun initAdapter(): BaseQuickAdapter<NoticeBean, BaseViewHolder> {
        return NoticeAdapter(this)
    }

    override fun createPresenter(): NoticePresenter<Any> {
        return NoticePresenter()
    }

    override fun getRefreshData() {
        getListData(false)
    }

    override fun getLoadMoreData() {
        getListData(true)
    }

    /**
     * Refresh resets pageIndex to 1 and calls getlist without a page number. Load-more increments
     * pageIndex before calling, so after a refresh the next request asks for page 2.
     */
    private fun getListData(isLoadMore: Boolean) {
        if (isLoadMore) {
            pageIndex += 1
            presenter.getlist(this, pageIndex)
        } else {
            pageIndex = 1
            presenter.getlist(this)
        }
    }


    /**
     * A null list is passed unchanged to setListData.
     */
    override fun getList(list: List<NoticeBean>?) {
        setListData(list)
    }

    override fun initIntentData(intent: Intent) {

    }

    override fun initLayoutView(): Int {
        return R.layout.activity_notice
    }

    override fun initView() {
        super.initView()
        // Runs after the base setup and starts the first load when the screen opens.
        autoRefresh()
    }
}
