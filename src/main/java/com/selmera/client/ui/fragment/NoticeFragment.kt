/*
 * Lists notices with refresh and paging on top of BaseListMvpFragment. getRefreshData and
 * getLoadMoreData both go through getListData, which asks NoticePresenter for a page. The
 * presenter answers through getList, which hands the rows to the base class through setListData.
 * pageIndex comes from the base class and is changed here just before each request.
 */
package com.selmera.client.ui.fragment

import android.os.Bundle

import client.xiudian_overseas.base.ui.fragment.BaseListMvpFragment

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.selmera.client.R
import com.selmera.client.been.NoticeBean
import com.selmera.client.mvp.notic.NoticePresenter
import com.selmera.client.mvp.notic.NoticeView
import com.selmera.client.ui.adapter.NoticeAdapter

class NoticeFragment : BaseListMvpFragment<NoticeView, NoticePresenter<Any>, NoticeBean, BaseViewHolder>(),
    NoticeView {
    override fun argumentsParam(arguments: Bundle) {

    }

    override fun initLayoutRes(): Int = R.layout.activity_notice
    override fun initAdapter(): BaseQuickAdapter<NoticeBean, BaseViewHolder> {
        return NoticeAdapter(requireContext())
    }

    override fun lazyLoad() {

        // The first lazy load asks the base class to refresh automatically instead of fetching
        // directly.
        autoRefresh()

    }


    override fun createPresenter() = NoticePresenter<Any>()
    override fun getRefreshData() {
        getListData(false)
    }

    override fun getLoadMoreData() {
        getListData(true)

    }

    // Loading more advances to the next page; a refresh starts again from the first one.
    private fun getListData(load: Boolean) {
        if (load) {
            pageIndex += 1
            presenter.getlist(this.requireContext(), pageIndex)
        } else {
            pageIndex = 1
            // Unlike the load-more call, the refresh call passes no page number, so which page
            // comes first depends on what getlist uses when none is given.
            presenter.getlist(this.requireContext())
        }

    }

    override fun getList(list: List<NoticeBean>?) {
        super.setListData(list)
    }

}
