/*
 * Sets the timeout-orders title and fills frameFragment with an OrderFragment that is given the
 * fixed status 4 through its arguments. It takes nothing from its intent or saved state.
 */
package com.alnerex.merchant.ui.activity.order

import android.content.Intent
import android.os.Bundle

import client.xiudian_overseas.base.ext.resStr
import client.xiudian_overseas.base.ui.BaseActivity
import client.xiudian_overseas.base.widget.NavigationBarView

import com.alnerex.merchant.R
import com.alnerex.merchant.ui.fragment.OrderFragment

//超时订单
class OrderTimeOutActivity : BaseActivity() {
    /**
     * Fixed here and never read from the intent. It is the only value the fragment receives.
     */
    private var orderStatus = 4
    override fun initLayoutView(): Int = R.layout.activity_order_filter_result

    override fun initView() {
        findViewById<NavigationBarView>(R.id.navBarName).modifyTitle(resStr(R.string.timeout_orders))
        val fragmentOrder = OrderFragment()
        val mBundle = Bundle()

        // The fragment gets the status only through this bundle under the key "OrderStatus".
        mBundle.putInt("OrderStatus", orderStatus)
        fragmentOrder.arguments = mBundle
        val fragmentManager = supportFragmentManager;
        val transaction = fragmentManager.beginTransaction()
        // replace swaps out whatever fragment is already in frameFragment instead of stacking a
        // second one.
        transaction.replace(R.id.frameFragment, fragmentOrder)
        transaction.commit()
    }

    override fun initViewInstanceState(savedInstanceState: Bundle?) {

    }

    override fun initIntentData(intent: Intent) {

    }
}
