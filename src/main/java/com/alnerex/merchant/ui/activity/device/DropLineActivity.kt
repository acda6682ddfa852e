/*
 * Lists offline equipment and opens a detail screen for a tapped row. Refresh calls the presenter,
 * which returns rows through dropLineListView to the base list. Refresh runs on open and again
 * whenever a PedestalFragmentRefreshBus event arrives. Load-more is empty, so only refresh fetches
 * data.
 */
package com.alnerex.merchant.ui.activity.device

import android.content.Intent
import android.os.Bundle

import client.xiudian_overseas.base.ui.activity.BaseListMvpActivity

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.torsavan.provider.been.bus.PedestalFragmentRefreshBus
import com.alnerex.merchant.R
import com.alnerex.merchant.been.json.DropLineBeen
import com.alnerex.merchant.mvp.drop_line.DropLinePresenter
import com.alnerex.merchant.mvp.drop_line.DropLineView
import com.alnerex.merchant.ui.adapter.DropLineAdapter

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.startActivity

class DropLineActivity : BaseListMvpActivity<DropLineView, DropLinePresenter, DropLineBeen, BaseViewHolder>(), DropLineView {
    override fun initIntentData(intent: Intent) {

    }

    override fun initAdapter(): BaseQuickAdapter<DropLineBeen, BaseViewHolder> {
        return DropLineAdapter(this)
    }

    override fun getRefreshData() {
        presenter.getOfflineEquipmentsP(this)
    }

    override fun getLoadMoreData() {
    }

    override fun initLayoutView(): Int {
        return R.layout.activity_drop_line
    }

    private var dropLineList: MutableList<DropLineBeen>? = null

    override fun initView() {
        super.initView()
        dropLineList = arrayListOf()
        autoRefresh()
        // Passes the row's equipment serial and merchant code to the detail screen, with flags
        // that open it as a pedestal detail rather than a power detail.
        mAdapter?.setOnItemClickListener { adapter, view, position ->
            val been = mAdapter!!.data[position]
            startActivity<EquipmentDetailActivity>("isPedestalDetail" to true, "isPowerDetail" to false, "EqAndSnId" to been.eqSn, "mCode" to been.merchantCode)
        }
    }

    override fun initViewInstanceState(savedInstanceState: Bundle?) {
        super.initViewInstanceState(savedInstanceState)
    }

    override fun createPresenter(): DropLinePresenter {
        return DropLinePresenter()
    }


    override fun dropLineListView(dropList: List<DropLineBeen>) {

        setListData(dropList)
    }


    /**
     * Reloads the list on the main thread whenever another screen posts this refresh event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: PedestalFragmentRefreshBus) {
        autoRefresh()
    }
}
