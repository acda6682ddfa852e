/*
 * Inflates its layout with an EquipmentPresenter. It takes no intent data and does no view setup.
 * Its only behaviour is to close itself when a PageFinishBus event arrives.
 */
package com.alnerex.merchant.ui.activity.device

import android.content.Intent
import android.view.View

import client.xiudian_overseas.base.been.bus.PageFinishBus
import client.xiudian_overseas.base.ui.activity.BaseMvpActivity

import com.alnerex.merchant.R
import com.alnerex.merchant.mvp.equipment.EquipmentPresenter
import com.alnerex.merchant.mvp.equipment.EquipmentView

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 设备搜索结果
 */
class EquipmentSearchResultActivity : BaseMvpActivity<EquipmentView, EquipmentPresenter>(),
        View.OnClickListener {

    override fun initLayoutView(): Int {
        return R.layout.activity_equipment_search_result
    }

    override fun initView() {
    }

    override fun onClick(p0: View?) {
    }

    override fun createPresenter() = EquipmentPresenter()

    override fun initIntentData(intent: Intent) {

    }


    /**
     * This handler runs on the main thread, so finish is called safely from any poster.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun message(event: PageFinishBus) {
        finish()
    }
}
