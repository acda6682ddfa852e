/*
 * Shows a paged list of the user's merchants above a strip of summary counts, as an MVP screen
 * built on a list base activity. A refresh resets paging to page 1 and asks the presenter for both
 * the list and the counts, while load-more advances the page and asks for the list only. The
 * presenter returns results through myMerchantListBeenView and myMerchantCountBeenH. onResume
 * requests an auto-refresh each time the screen resumes, and tapping an item opens a detail screen
 * keyed by that merchant's code.
 */
package com.alnerex.merchant.ui.activity

import android.content.Intent
import android.view.View
import android.widget.TextView

import client.xiudian_overseas.base.ui.activity.BaseListMvpActivity

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.torsavan.provider.been.bus.MerchantListRefreshBus
import com.torsavan.provider.been.bus.MyMerchantRefreshBus
import com.alnerex.merchant.R
import com.alnerex.merchant.been.json.MyMerchantCountBean
import com.alnerex.merchant.been.json.MyMerchantListBeen
import com.alnerex.merchant.mvp.my_merchant.MyMerchantPresenter
import com.alnerex.merchant.mvp.my_merchant.MyMerchantView
import com.alnerex.merchant.ui.activity.device.EquipmentDetailNewActivity
import com.alnerex.merchant.ui.activity.merchant.MerchantSearchActivity
import com.alnerex.merchant.ui.adapter.MyMerchantAdapter

import kotlinx.android.synthetic.main.activity_my_merchant.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.startActivity

class MyMerchantActivity : BaseListMvpActivity<MyMerchantView, MyMerchantPresenter, MyMerchantListBeen, BaseViewHolder>(), MyMerchantView {
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun message(eqDetailRefreshBus: MyMerchantRefreshBus) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun message(eqDetailRefreshBus: MerchantListRefreshBus) {
    }

    override fun initAdapter(): BaseQuickAdapter<MyMerchantListBeen, BaseViewHolder> = MyMerchantAdapter(activity = this)

    override fun getRefreshData() {
        // Resetting pageIndex to 1 before the request makes every refresh restart paging from the
        // first page.
        pageIndex = 1
        presenter.getMyMerchantEarningsListsP(this, pageIndex)
        // Counts are fetched only on refresh, so load-more leaves the strip unchanged.
        presenter.merchantCount(this)
    }

    override fun getLoadMoreData() {
        // The page is incremented before the call, so the first load-more after a refresh requests
        // page 2.
        pageIndex++
        presenter.getMyMerchantEarningsListsP(this, pageIndex)
    }

    override fun initLayoutView(): Int = R.layout.activity_my_merchant

    override fun initView() {
        super.initView()
        // Sets the empty-state tip text whenever the empty view is inflated.
        layoutView()?.setOnEmptyInflateListener {
            it?.findViewById<TextView>(R.id.tvTipText)?.text = "暂无商户信息！"
        }

        navBar.setINavRightIconOnClick {
            startActivity<MerchantSearchActivity>()
        }

        mAdapter?.let { adapter ->
            adapter.setOnItemClickListener { _, _, position ->
                val been = mAdapter?.data!![position]
                startActivity<EquipmentDetailNewActivity>("mCode" to been.merchantCode)
            }
        }
    }

    override fun initIntentData(intent: Intent) {

    }

    override fun createPresenter(): MyMerchantPresenter = MyMerchantPresenter()

    override fun myMerchantListBeenView(merchantList: List<MyMerchantListBeen>) {
        setListData(merchantList)
    }

    override fun myMerchantCountBeenH(merchantList: MyMerchantCountBean?) {
        // The strip shows when any one of the three counts is nonzero. For example, 0 total, 0
        // without equipment and 2 offline still shows it, while a null bean or all zeros hides it.
        if (merchantList != null && (merchantList.totalMerchantNum != 0 || merchantList.withoutEqMerchantNum != 0 || merchantList.offlineEqNum != 0)) {
            llCounts.visibility = View.VISIBLE
            //商户总数
            tvTotalMerchantNum.text = merchantList.totalMerchantNum.toString()
            //没有设备商户数
            tvWithoutEqMerchantNum.text = merchantList.withoutEqMerchantNum.toString()
            //设备离线数
            tvOfflineEqNum.text = merchantList.offlineEqNum.toString()
        } else {
            llCounts.visibility = View.GONE
        }
    }

    override fun onResume() {
        super.onResume()
        // Posting through llCounts runs autoRefresh from the UI thread's queue, not synchronously
        // inside onResume.
        llCounts.post {
            autoRefresh()
        }


    }
}
