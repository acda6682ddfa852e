/*
 * Searches devices by serial number. The results appear in a PedestalFragment placed in
 * searchLayout. The first search creates that fragment with eqModel, deviceType and type from the
 * intent and the query as eqSn. Later searches pass the new query to the same fragment as long as
 * it is still added. initView sets up the search box, and a PageFinishBus event closes the screen.
 */
package com.alnerex.merchant.ui.activity.device

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

import client.xiudian_overseas.base.been.bus.PageFinishBus
import client.xiudian_overseas.base.ext.resStr

import com.torsavan.provider.ui.EditSearchMvpActivity
import com.torsavan.provider.ui.rv.IRecycleViewMove
import com.alnerex.merchant.R
import com.alnerex.merchant.been.json.EquipmentTypeListBeen
import com.alnerex.merchant.mvp.equipment.EquipmentPresenter
import com.alnerex.merchant.mvp.equipment.EquipmentView
import com.alnerex.merchant.ui.fragment.PedestalFragment

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 设备搜索界面
 */
class EquipmentSearchActivity : EditSearchMvpActivity<EquipmentView, EquipmentPresenter>(),
        EquipmentView, IRecycleViewMove, View.OnClickListener {
    //是否需要滑动
    override var mShouldScroll: Boolean = false
    //记录目标项位置
    override var mToPosition: Int = 0
    /**
     * This stays null until the first search, and is replaced only when the existing fragment is
     * no longer added.
     */
    var pedestal : PedestalFragment? = null

    /**
     * These only delegate to the IRecycleViewMove implementation and add no behaviour.
     */
    override fun moveToPosition(manager: LinearLayoutManager, mRecyclerView: RecyclerView, n: Int) {
        super.moveToPosition(manager, mRecyclerView, n)
    }

    override fun smoothMoveToPosition(mRecyclerView: RecyclerView, position: Int) {
        super.smoothMoveToPosition(mRecyclerView, position)
    }

    override fun initLayoutView(): Int {
        return R.layout.activity_equipment_search
    }

    override fun initView() {
        super.initView()
        setSearchEditNum(this)
        setSearchInputFilter()
        // The search input is limited to 30 characters, with a filter and the serial-number hint
        // set alongside.
        setSearchEditLength(30)
        searchEdit
                .setHint(resStr(this, R.string.enter_sn_code))

    }

    private var searchContent: String = ""
    /**
     * type and deviceType default to 1 and eqModel to empty when the intent lacks those extras.
     */
    private var type: Int = 1
    private var eqModel: String = ""
    private var deviceType: Int = 1

    override fun onClick(p0: View?) {
    }

    override fun initIntentData(intent: Intent) {
        if (intent.hasExtra("type")) {
            type = intent.getIntExtra("type", 1)
        }
        if (intent.hasExtra("eqModel")) {
            eqModel = intent.getStringExtra("eqModel")
        }
        if (intent.hasExtra("deviceType")) {
            deviceType = intent.getIntExtra("deviceType", 1)
        }
    }

    override fun initViewInstanceState(savedInstanceState: Bundle?) {
        super.initViewInstanceState(savedInstanceState)
    }

    override fun createPresenter(): EquipmentPresenter {
        return EquipmentPresenter()

    }

    override fun eqCountGroupTypeView(eqTypeList: MutableList<EquipmentTypeListBeen>) {
    }

    override fun search(searchContent: String) {
        // A fragment that exists but has been removed fails isAdded, so a new one is built with
        // the current query instead of reusing the old one.
        if(pedestal != null && pedestal!!.isAdded){
            pedestal!!.setSearchEqSn(searchContent)
        }else{
            pedestal = PedestalFragment()
            val build = Bundle().apply {
                putString("eqModel", eqModel)
                putInt("deviceType", deviceType)
                putInt("type", type)
                putString("eqSn", searchContent)
            }
            pedestal!!.arguments = build
            // commitNowAllowingStateLoss runs the add at once, so isAdded is already true for the
            // next search. It is also allowed after the state has been saved, where the add may
            // not survive a restore.
            supportFragmentManager.beginTransaction()
                    .add(R.id.searchLayout, pedestal!!)
                    .commitNowAllowingStateLoss()
        }
    }

    /**
     * Any screen that posts PageFinishBus closes this search screen too.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun message(event: PageFinishBus) {
        finish()
    }
}
