/*
 * Hosts an OrderFragment in filter mode. initIntentData copies the time choice, month and status
 * from the intent, and initView passes them to the fragment as arguments with isFilter set to
 * true. initView does nothing when frameFragment already holds a fragment, so recreating the
 * activity keeps the fragment the framework restored instead of adding a second one.
 */
package com.alnerex.merchant.ui.activity.order

import android.content.Intent
import android.os.Bundle

import client.xiudian_overseas.base.ui.BaseActivity

import com.alnerex.merchant.R
import com.alnerex.merchant.ui.fragment.OrderFragment

class OrderFilterResultActivity : BaseActivity() {

    /**
     * Stays 3 unless the intent carries OrderStatus, and is forwarded to the fragment under the
     * same key.
     */
    private var orderStatus = 3
    private var agentName = ""
    private var agentCode = ""
    private var choiceTime = ""
    private var orderMonth = ""

    override fun initLayoutView(): Int {
        return R.layout.activity_order_filter_result
    }

    override fun initView() {
        if (supportFragmentManager.findFragmentById(R.id.frameFragment) != null) return
        val mFragment = OrderFragment()
        val mBundle = Bundle()
        mBundle.putInt("OrderStatus", orderStatus)
        mBundle.putBoolean("isFilter", true)
        // The ChoiceTime extra is passed on under the key FilterBeen.
        mBundle.putString("FilterBeen", choiceTime)
        mBundle.putString("OrderMonth", orderMonth)
        mFragment.arguments = mBundle
        val transaction = supportFragmentManager.beginTransaction()
        transaction.add(R.id.frameFragment, mFragment)
        transaction.commit()
    }

    override fun initIntentData(intent: Intent) {
        if (intent.hasExtra("ChoiceTime")) {
            // A null string extra falls back to empty, the same as the field default.
            choiceTime = intent.getStringExtra("ChoiceTime")?:""
        }

        if (intent.hasExtra("OrderMonth")) {
            orderMonth = intent.getStringExtra("OrderMonth")?:""
        }

        if (intent.hasExtra("OrderStatus")) {
            orderStatus = intent.getIntExtra("OrderStatus", 3)
        }

        // AgentName and AgentCode are read only when the isAgentOrder extra is present; otherwise
        // both stay empty.
        if (intent.hasExtra("isAgentOrder")) {
            agentName = intent.getStringExtra("AgentName")?:""
            agentCode = intent.getStringExtra("AgentCode")?:""
        }
    }

    override fun initViewInstanceState(savedInstanceState: Bundle?) {
    }
}
