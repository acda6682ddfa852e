/*
 * Shows the activity_poolequipment layout only. Intent handling, view setup and state restore are
 * all left empty, and the rest comes from BaseActivity.
 */
package com.alnerex.merchant.ui.activity.device

import android.content.Intent
import android.os.Bundle

import client.xiudian_overseas.base.ui.BaseActivity

import com.alnerex.merchant.R

class PoolEquipmentActivity : BaseActivity() {
    override fun initLayoutView(): Int {
        return R.layout.activity_poolequipment
    }

    override fun initIntentData(intent: Intent) {

    }

    override fun initView() {

    }

    override fun initViewInstanceState(savedInstanceState: Bundle?) {

    }


}
