/*
 * Shows the user's system messages as a paged list. Refresh sets pageIndex to 1 and load-more
 * increments it. Both then call findSystemMsg, which asks SysMsgPresenter for that page. Results
 * come back through getMessageListV into the base list.
 */
package com.selmera.client.ui.fragment

import android.os.Bundle

import client.xiudian_overseas.base.ui.fragment.BaseListMvpFragment

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.selmera.client.R
import com.selmera.client.been.SysMsgBean
import com.selmera.client.mvp.user_message.SysMsgPresenter
import com.selmera.client.mvp.user_message.SysMsgView
import com.selmera.client.ui.adapter.SysMsgListAdapter

class SysMsgFragment : BaseListMvpFragment<SysMsgView, SysMsgPresenter, SysMsgBean, BaseViewHolder>(),
    SysMsgView {

    override fun argumentsParam(arguments: Bundle) {
    }

    override fun initLayoutRes(): Int = R.layout.fragment_msg

    override fun initAdapter(): BaseQuickAdapter<SysMsgBean, BaseViewHolder> {
        return SysMsgListAdapter(requireContext())

    }

    override fun createPresenter(): SysMsgPresenter = SysMsgPresenter()

    override fun getRefreshData() {
        pageIndex = 1
        findSystemMsg()
    }

    override fun getLoadMoreData() {
        pageIndex += 1
        findSystemMsg()
    }

    private fun findSystemMsg() {
        // The page number sent is whatever pageIndex holds at call time, so the two callers set it
        // first.
        presenter.getMessageListP(requireContext(), pageIndex)
    }

    override fun lazyLoad() {
        autoRefresh()

    }

    override fun onStart() {
        super.onStart()
        // A refresh is requested on every onStart as well as on the lazy load, so the list is
        // fetched again each time the fragment starts.
        autoRefresh()

    }

    override fun getMessageListV(list: List<SysMsgBean>?) {
        super.setListData(list)
    }


}
