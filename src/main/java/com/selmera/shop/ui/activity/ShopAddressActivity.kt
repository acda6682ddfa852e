/*
 * Shows a paged list of shop addresses and lets the user add, edit, delete or set a default
 * address. Refresh and load-more both call agentBuyAddressListP with the shared pageIndex, and the
 * presenter's reply in getShopAddressListView updates the header and feeds setListData. Taps on a
 * row's child views are dispatched by view id to delete, edit or set-default actions. Every
 * onResume triggers autoRefresh, and successful deletes and default changes also reload, so the
 * list is refetched from page 1 after each change.
 */
package com.selmera.shop.ui.activity

import android.content.Intent
import android.view.View
import android.widget.Button
import client.xiudian_overseas.base.ext.onClick
import client.xiudian_overseas.base.ui.activity.BaseListMvpActivity
import client.xiudian_overseas.base.widget.NavigationBarView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.selmera.shop.R
import com.selmera.shop.been.json.ShopAddressBeen
import com.selmera.shop.mvp.shop_address.ShopAddressPresenter
import com.selmera.shop.mvp.shop_address.ShopAddressView
import com.selmera.shop.ui.adapter.ShopAddressAdapter
import com.torsavan.provider.ui.DialogManagerUtils
import ezy.ui.layout.LoadingLayout
import kotlinx.android.synthetic.main.activity_shop_address.*
import org.jetbrains.anko.find
import org.jetbrains.anko.startActivity

class ShopAddressActivity : BaseListMvpActivity<ShopAddressView, ShopAddressPresenter, ShopAddressBeen, BaseViewHolder>(),
    ShopAddressView {
    override fun initLayoutView(): Int = R.layout.activity_shop_address

    override fun initAdapter(): BaseQuickAdapter<ShopAddressBeen, BaseViewHolder> = ShopAddressAdapter(this)

    override fun getRefreshData() {
        // Refresh always restarts at page 1, and getShopAddressListView relies on pageIndex being
        // 1 to tell an empty list from an exhausted later page.
        pageIndex = 1
        presenter.agentBuyAddressListP(this, pageIndex)
    }

    override fun getLoadMoreData() {
        // The index is advanced before the request, so after a refresh the first load-more asks
        // for page 2.
        pageIndex++
        presenter.agentBuyAddressListP(this, pageIndex)
    }

    override fun initIntentData(intent: Intent) {
    }

    override fun initView() {
        super.initView()
        navShopAddress.setINavRightOnClick {
            startActivity<ShopAddAddressActivity>()
        }
        // The row position i indexes mAdapter's data directly, and the tapped view's id picks the
        // action; ids not listed below do nothing.
        mAdapter?.setOnItemChildClickListener { _, view, i ->
            val shopAddressBeen = mAdapter?.data!![i]
            when (view.id) {
                R.id.tvAddressDelete -> {
                    val tip = "是否确认删除该地址？"
                    // Only the first popup callback deletes; the second is empty, so dismissing
                    // the tip leaves the address untouched. A null code is sent as an empty
                    // string.
                    DialogManagerUtils.getInstance().showTipContentPop(this, tip, {
                        presenter.agentBuyAddressDelP(this, shopAddressBeen.code ?: "")
                    }, {})
                }
                // Editing reuses the add screen, passing the row's bean under "ShopAddress" with
                // "isUpdate" set to true.
                R.id.tvAddressEdit -> startActivity<ShopAddAddressActivity>("ShopAddress" to shopAddressBeen, "isUpdate" to true)
                // The presenter answers through agentBuyAddressSetDefaultResultView, which reloads
                // the list on success.
                R.id.tvAddressDefault -> presenter.agentBuyAddressSetDefault(this, shopAddressBeen.code ?: "")
            }
        }
        emptyLayout()
    }

    private fun emptyLayout() {
        setEmpty(R.layout.item_shop_address_empty)
        // The add button inside the empty view only exists once LoadingLayout inflates it, so its
        // click handler is attached in this callback.
        layoutView()?.setOnEmptyInflateListener(object : LoadingLayout.OnInflateListener {
            override fun onInflate(inflated: View?) {
                inflated?.find<Button>(R.id.btAddAddress)?.onClick {
                    // The qualified receiver is needed because plain this inside the anonymous
                    // object is the listener.
                    this@ShopAddressActivity.startActivity<ShopAddAddressActivity>()
                }
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // This reload also covers the first display and returning from the add or edit screen.
        autoRefresh()
    }

    override fun createPresenter(): ShopAddressPresenter {
        return ShopAddressPresenter()
    }

    /*地址列表*/
    override fun getShopAddressListView(shopAddressList: List<ShopAddressBeen>) {
        // Only an empty first page hides the top image and clears the add title. For example, page
        // 1 with 0 items hides them, while page 2 with 0 items keeps them visible.
        if (pageIndex == 1 && shopAddressList.size <= 0) {
            ivAddressTop.visibility = View.GONE
            navShopAddress.modifyRightTitle("")
        } else {
            ivAddressTop.visibility = View.VISIBLE
            navShopAddress.modifyRightTitle("添加地址")
        }
        setListData(shopAddressList)
    }

    /*删除地址*/
    override fun addressDelResultViewBase(result: Boolean) {
        // A false result shows no toast and leaves the list as it is.
        if (result) {
            showToast("删除成功")
            autoRefresh()
        }
    }

    override fun agentBuyAddressSetDefaultResultView(result: Boolean) {
        if (result) {
            autoRefresh()
        }
    }
}
