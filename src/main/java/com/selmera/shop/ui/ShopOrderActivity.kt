/*
 * Shows the user's paged shopping-agent orders, using the base list activity for refresh and
 * load-more and a presenter that fetches pages. A refresh or load-more sets pageIndex and asks
 * ShopOrderPresenter for that page. The presenter answers through getShoOrderListView, which
 * passes the rows to setListData. Tapping a row opens the order detail, and tapping the copy
 * control puts the express number on the clipboard, but only for delivered-status rows. The nav
 * bar's right button opens address management, and the empty-state button closes the screen.
 */
package com.selmera.shop.ui

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.widget.Button
import client.xiudian_overseas.base.ext.onClick
import client.xiudian_overseas.base.ui.activity.BaseListMvpActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.selmera.shop.R
import com.selmera.shop.been.ShopOrderBeen
import com.selmera.shop.mvp.shop_order.ShopOrderPresenter
import com.selmera.shop.mvp.shop_order.ShopOrderView
import com.selmera.shop.ui.activity.ShopAddressActivity
import com.selmera.shop.ui.activity.ShopOrderDetailActivity
import com.selmera.shop.ui.adapter.ShopOrderAdapter
import kotlinx.android.synthetic.main.activity_shop_order.*
import org.jetbrains.anko.find
import org.jetbrains.anko.internals.AnkoInternals

/**
 * 描述:代购订单列表
 */
@Route(path = "/shop/ShopOrderActivity")
class ShopOrderActivity :
    BaseListMvpActivity<ShopOrderView, ShopOrderPresenter, ShopOrderBeen, BaseViewHolder>(), ShopOrderView {
    /**
     * Delegates to the default body in ShopOrderView, so this screen adds no handling of its own
     * for address-delete results.
     */
    override fun addressDelResultViewBase(addressDelResult: Boolean) {
        super<ShopOrderView>.addressDelResultViewBase(addressDelResult)
    }

    override fun getRefreshData() {
        // Resets to page 1 before requesting, so a pull-to-refresh always starts the list over
        // from the first page.
        setPageIndex(1)
        presenter.agentBuyOrderListP(this, pageIndex)
    }

    override fun getLoadMoreData() {
        // Advances the page before the request, so after pages 1 and 2 are loaded, pageIndex goes
        // from 2 to 3 and page 3 is fetched.
        setPageIndex(pageIndex + 1)
        presenter.agentBuyOrderListP(this, pageIndex)
    }


    override fun initAdapter(): BaseQuickAdapter<ShopOrderBeen, BaseViewHolder> = ShopOrderAdapter()

    override fun getShoOrderListView(shopOrderList: List<ShopOrderBeen>) {
        setListData(shopOrderList)
    }


    override fun createPresenter(): ShopOrderPresenter = ShopOrderPresenter()

    override fun initLayoutView(): Int = R.layout.activity_shop_order

    override fun initIntentData(intent: Intent) {

    }

    private var btGoChoiceShop: Button? = null

    override fun initView() {
        super.initView()
        // Starts the first load through getRefreshData, so page 1 is requested when the screen
        // opens.
        autoRefresh()
        navShopOrder.modifyRightTitle("地址管理")
        navShopOrder.setINavRightOnClick {
            //跳转到地址列表
            AnkoInternals.internalStartActivity(this, ShopAddressActivity::class.java, arrayOf())
        }
        //初始化空页面
        setEmpty(R.layout.item_shop_empty)
        //空页面按钮点击后关闭页面
        val layoutViewHolder = layoutView()
        // The button is looked up only when the empty layout is inflated, because that view does
        // not exist yet during initView.
        layoutViewHolder?.setOnEmptyInflateListener {
            val btGoChoiceShop = it?.find<Button>(R.id.btGoChoiceShop)
            btGoChoiceShop?.onClick {
                finish()
            }
        }
        //添加点击事件
        mAdapter?.setOnItemChildClickListener { adapter, view, position ->
            val data = mAdapter?.data
            // Only rows with deliveryStatus 1 copy the number, and taps on the copy control for
            // any other status are ignored.
            if (view?.id == R.id.tvCopy && data != null && data[position].deliveryStatus == 1) {
                (getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
                    .setText("${data[position].expressNumber}")
                showToast("复制成功！")
            }
        }
        mAdapter?.setOnItemClickListener { adapter, view, position ->
            val data = mAdapter?.data
            val orderBeen = data!![position]
            // Sends the order code as "TradeNo" and the whole bean as "ShopOrderBeen". Anko can
            // only put the bean into the Intent if it is a type that Intent extras accept.
            AnkoInternals.internalStartActivity(this, ShopOrderDetailActivity::class.java,
                arrayOf(
                    Pair("TradeNo", orderBeen.code),
                    Pair("ShopOrderBeen", orderBeen)))
        }
    }
}
