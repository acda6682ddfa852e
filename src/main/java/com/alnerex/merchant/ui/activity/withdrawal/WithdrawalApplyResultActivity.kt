/*
 * Withdrawal application result screen. It loads activity_apply_result and labels btCommon with
 * the fixed text "返回首页".
 */
package com.alnerex.merchant.ui.activity.withdrawal

import android.content.Intent
import android.os.Bundle
import android.widget.Button

import client.xiudian_overseas.base.ui.BaseActivity

import com.alnerex.merchant.R

/**
 * 提现申请结果
 */
class WithdrawalApplyResultActivity : BaseActivity() {
    private var btCommon: Button?=null
    override fun initLayoutView(): Int {
        return R.layout.activity_apply_result
    }

    override fun initView() {
        btCommon=findViewById(R.id.btCommon)
        // The !! relies on the layout containing btCommon. If findViewById returns null, this
        // throws a NullPointerException.
        btCommon!!.text="返回首页"
    }

    override fun initIntentData(intent: Intent) {

    }

    override fun initViewInstanceState(savedInstanceState: Bundle?) {

    }


}
