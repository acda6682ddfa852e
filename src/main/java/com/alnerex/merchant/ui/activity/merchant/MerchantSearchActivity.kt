/*
 * Searches the user's merchants by typed text and shows the matches in a paged list. search stores
 * the query and either asks the presenter for page 1 or clears the list when the query is empty;
 * load-more reuses the stored query for later pages. The presenter hands results back through
 * myMerchantListBeenView, which fills the list. Tapping a row opens the device detail screen for
 * that merchant, and a PageFinishBus event closes this screen.
 */
package com.alnerex.merchant.ui.activity.merchant

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import client.xiudian_overseas.base.been.bus.PageFinishBus
import client.xiudian_overseas.base.ext.isNotNullOrEmpty
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.torsavan.provider.ui.EditSearchMvpListActivity
import com.alnerex.merchant.R
import com.alnerex.merchant.been.json.MyMerchantCountBean
import com.alnerex.merchant.been.json.MyMerchantListBeen
import com.alnerex.merchant.mvp.my_merchant.MyMerchantPresenter
import com.alnerex.merchant.mvp.my_merchant.MyMerchantView
import com.alnerex.merchant.ui.activity.device.EquipmentDetailNewActivity
import com.alnerex.merchant.ui.adapter.MyMerchantAdapter
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.startActivity

class MerchantSearchActivity : EditSearchMvpListActivity<MyMerchantView, MyMerchantPresenter, MyMerchantListBeen, BaseViewHolder>(),
        MyMerchantView {

    /**
     * Last query given to search; both refresh and load-more send it, so paging stays on the same
     * search.
     */
    var searchContent = ""

    override fun createPresenter(): MyMerchantPresenter = MyMerchantPresenter()

    override fun initLayoutView(): Int {
        return R.layout.activity_merchant_search
    }

    override fun initView() {
        super.initView()
        setSearchInputFilter()
        setSearchEditLength(30)
        mRefresh?.isEnableLoadMore = true

        searchEdit.hint = "请输入商户名称"

        layoutView()?.setOnEmptyInflateListener { inflated ->
            inflated?.findViewById<TextView>(R.id.tvTipText)?.text = "暂无商户信息！"
        }
        // The position i indexes the adapter's current data, and the row's merchantCode is passed
        // under the key "mCode".
        mAdapter?.setOnItemClickListener { _, _, i ->
            val bean = mAdapter?.data!![i]
            startActivity<EquipmentDetailNewActivity>("mCode" to bean.merchantCode)
        }
    }

    override fun initViewInstanceState(savedInstanceState: Bundle?) {
        super.initViewInstanceState(savedInstanceState)
    }

    override fun search(searchContent: String) {
        this.searchContent = searchContent
        // Set before either branch, so clearing for an empty query goes through the same refresh
        // state as a new search.
        setIsRefresh(true)
        if (searchContent.isNotNullOrEmpty()) {
            getRefreshData()
        } else {
            // An empty query sends no request and hands null to setListData instead.
            setListData(null)
        }
    }

    /**
     * Runs on the main thread whenever a PageFinishBus event is posted, closing this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun message(event: PageFinishBus) {
        finish()
    }

    override fun initAdapter(): BaseQuickAdapter<MyMerchantListBeen, BaseViewHolder> {
        return MyMerchantAdapter(activity = this)
    }

    override fun getRefreshData() {
        // A refresh always restarts from page 1 with the current query.
        setPageIndex(1)
        presenter.getMyMerchantEarningsListsP(this, pageIndex, searchContent)
    }

    override fun getLoadMoreData() {
        // The page is advanced before the request, so pageIndex holds the page asked for: after
        // page 1, load-more asks for page 2.
        setPageIndex(pageIndex + 1)
        presenter.getMyMerchantEarningsListsP(this, pageIndex, searchContent)
    }

    override fun initIntentData(intent: Intent) {

    }

    override fun myMerchantListBeenView(merchantList: List<MyMerchantListBeen>) {
        setListData(merchantList)
    }

    override fun myMerchantCountBeenH(merchantList: MyMerchantCountBean?) {
    }


}
