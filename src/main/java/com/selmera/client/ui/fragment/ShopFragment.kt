/*
 * Shows a paged product list with a shortcut to the order screen. Refresh resets pageIndex to 1
 * and load-more increments it, and each asks ShopPresenter for that page filtered by type. The
 * presenter replies through getShopListView, which passes the rows to the base list. Loading
 * starts from initView rather than lazyLoad, and tapping an item opens the detail screen with that
 * product's code.
 */
package com.selmera.client.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout

import client.xiudian_overseas.base.ext.onClick
import client.xiudian_overseas.base.ui.fragment.BaseListMvpFragment

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.selmera.client.R
import com.selmera.client.been.ShopBeen
import com.selmera.client.mvp.fragment_shop.ShopPresenter
import com.selmera.client.mvp.fragment_shop.ShopView
import com.selmera.client.ui.activity.ShopDetailActivity
import com.selmera.client.ui.adapter.ShopAdapter
import com.selmera.shop.ui.ShopOrderActivity

import org.jetbrains.anko.support.v4.startActivity

class ShopFragment : BaseListMvpFragment<ShopView, ShopPresenter, ShopBeen, BaseViewHolder>(),
    ShopView {
    /**
     * Sent as the filter with every list request; nothing in this class changes it from 0.
     */
    var type = 0
    override fun argumentsParam(arguments: Bundle) {
    }

    override fun initLayoutRes(): Int = R.layout.fragment_shop


    override fun initAdapter(): BaseQuickAdapter<ShopBeen, BaseViewHolder> {

        return ShopAdapter(context!!)

    }

    override fun createPresenter(): ShopPresenter = ShopPresenter()

    override fun lazyLoad() {
    }

    override fun getRefreshData() {
        pageIndex = 1
        presenter.equipmentProductListP(context!!, type, pageIndex)


    }

    override fun getShopListView(shopList: List<ShopBeen>) {
        super.setListData(shopList)
    }

    override fun getLoadMoreData() {
        // With pageIndex at 1 after a refresh, the first load-more asks for page 2.
        pageIndex += 1
        presenter.equipmentProductListP(context!!, type, pageIndex)


    }

    override fun initView(view: View) {
        super.initView(view)
        // super.initView runs first, so the adapter used below already exists when the refresh
        // starts.
        autoRefresh()

        getAdapter()?.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.llItemShop -> {
                    // The position comes from the adapter's own click callback, so it indexes the
                    // same data list the adapter is showing.
                    var been: ShopBeen = getAdapter().data[position]
                    startActivity<ShopDetailActivity>("ShopCode" to been.code)
                }


            }

        }

        // The order shortcut is found in the fragment's root view through this.view, not through
        // the view parameter.
        this.view!!.findViewById<LinearLayout>(R.id.llShopOrder).onClick {
            startActivity<ShopOrderActivity>()
        }

    }

}
