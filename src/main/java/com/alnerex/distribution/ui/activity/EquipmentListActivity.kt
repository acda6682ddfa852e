/*
 * Shows a row of equipment-type tabs above a ViewPager that holds one AllotPedestalFragment per
 * type, and keeps the tab highlight, tab scroll position and visible page in step. initView sets
 * up the search box and the tab list, then asks the presenter for the types. The presenter answers
 * through equipmentTypeListView, which builds the tabs and fragments. After that, swiping a page
 * or tapping a tab both go through selectTab. Search text is passed only to the fragment at
 * currentPos.
 */
package com.alnerex.distribution.ui.activity

import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import client.xiudian_overseas.base.app.ActivityManager
import client.xiudian_overseas.base.ext.resStr
import client.xiudian_overseas.base.ui.adapter.BasePagerAdapter

import com.alibaba.android.arouter.facade.annotation.Route
import com.torsavan.provider.ui.EditSearchMvpActivity
import com.torsavan.provider.ui.rv.IRecycleViewMove
import com.alnerex.distribution.R
import com.alnerex.distribution.been.json.EquipmentTypeBeen
import com.alnerex.distribution.mvp.equipment_list.EquipmentAllotPresenter
import com.alnerex.distribution.mvp.equipment_list.EquipmentAllotView
import com.alnerex.distribution.ui.adapter.EquipmentAllotTopAdapter
import com.alnerex.distribution.ui.fragment.AllotPedestalFragment

import kotlinx.android.synthetic.main.activity_allot_shop.*

/**
 * 分发设备列表页
 */
@Route(path = "/distribution/EquipmentListActivity")
class EquipmentListActivity : EditSearchMvpActivity<EquipmentAllotView, EquipmentAllotPresenter>(), EquipmentAllotView, IRecycleViewMove {

    // mShouldScroll and mToPosition are IRecycleViewMove overrides; nothing else in this class
    // reads or writes them.
    override var mShouldScroll: Boolean = false

    override var mToPosition: Int = 0

    private var eqTypeAdapter: EquipmentAllotTopAdapter? = null

    private var pagerAdapter: BasePagerAdapter? = null

    // Built from the same typeList as eqTypeList, so index i here matches index i there, and
    // selectTab relies on that to index both lists with one position.
    private val fragmentList: MutableList<Fragment> = mutableListOf()

    private var eqTypeList: List<EquipmentTypeBeen> = mutableListOf()

    // Index of the selected tab and page. It starts at 0, so a search run before any selection
    // goes to the first fragment.
    private var currentPos: Int = 0

    override fun initLayoutView(): Int = R.layout.activity_allot_shop




    override fun initView() {
        super.initView()
        setSearchEditNum(this)
        setSearchInputFilter()
        setSearchEditLength(30)
        ActivityManager.getInstance().addChildActivity(this)

        // selectTab casts this layout manager back to LinearLayoutManager, so it must stay a
        // LinearLayoutManager.
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        recycleListDevice.layoutManager = layoutManager
        eqTypeAdapter = EquipmentAllotTopAdapter()
        recycleListDevice.adapter = eqTypeAdapter
        llEmpty.visibility = View.GONE
        searchEdit.hint = resStr(this, R.string.enter_sn_code)

        //请求设备型号
        presenter.getEquipmentModel(this)

        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}


            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            // Path taken when the user swipes pages.
            override fun onPageSelected(position: Int) {
                selectTab(position)
                pagerAdapter?.notifyDataSetChanged()
            }
        })

        // Path taken when a tab is tapped: selectTab calls setCurrentItem, which fires
        // onPageSelected and calls selectTab again with the same position. That second
        // setCurrentItem asks for the page already shown, so ViewPager fires no further event and
        // the cycle stops.
        eqTypeAdapter!!.setOnItemClickListener { adapter, view, position -> selectTab(position) }
    }

    override fun createPresenter(): EquipmentAllotPresenter = EquipmentAllotPresenter()

    override fun initIntentData(intent: Intent) {
    }

    override fun initViewInstanceState(savedInstanceState: Bundle?) {
        super.initViewInstanceState(savedInstanceState)
    }


    // Does nothing until the fragments exist. If the current page is not an AllotPedestalFragment,
    // the search text is dropped.
    override fun search(searchContent: String) {
        if (fragmentList.size > 0) {
            val mFragment = fragmentList[currentPos]
            if (mFragment is AllotPedestalFragment) {
                mFragment.setSearchEqSn(searchContent)
            }
        }
    }

    // Only negative positions are rejected. Any position from the pager or the adapter is below
    // the list size, because tabs and pages come from one typeList.
    private fun selectTab(pos: Int) {
        if (pos < 0) {
            return
        }
        currentPos = pos
        if (fragmentList.size > 0) {
            // Clears every isChoice flag, then sets the chosen one, so exactly one tab is marked
            // before the adapter redraws.
            eqTypeList.forEach { it.isChoice = false }
            eqTypeList[pos].isChoice = true
            recycleListDevice.scrollToPosition(pos)
            moveToPosition(recycleListDevice.layoutManager as LinearLayoutManager, recycleListDevice, pos)
            // With false, the page switches without animation.
            viewPager.setCurrentItem(pos, false)

            val mFragment = fragmentList[currentPos]
            if (mFragment is AllotPedestalFragment) {
                mFragment.setChangeTab(searchEditContent)
            }

            eqTypeAdapter!!.notifyDataSetChanged()
        }
    }

    override fun equipmentTypeListView(typeList: List<EquipmentTypeBeen>) {
        if (typeList.isEmpty()) {
            llEmpty.visibility = View.VISIBLE
            recycleListDevice.visibility = View.GONE
            recycleListDevice.visibility = View.GONE
        } else {
            llEmpty.visibility = View.GONE
            recycleListDevice.visibility = View.VISIBLE
            recycleListDevice.visibility = View.VISIBLE
            eqTypeAdapter!!.setNewData(typeList)
            eqTypeList = typeList

            // Each call rebuilds every fragment from scratch instead of reusing the earlier ones.
            fragmentList.clear()
            typeList.forEach {
                val mFragment = AllotPedestalFragment()
                val bundle = Bundle()
                bundle.putString("eqModel", it.eqModel)
                bundle.putString("eqModelCode", it.eqModelCode)
                // deviceType "2" is passed on as "2", any other non-empty value (for example "3")
                // becomes "1", and a null or empty value leaves the key out.
                if (!it.deviceType.isNullOrEmpty()) {
                    bundle.putString("deviceType", if (it.deviceType.equals("2")) "2" else "1")
                }

                mFragment.arguments = bundle
                fragmentList.add(mFragment)
            }
            val fm = supportFragmentManager
            // A new adapter replaces any earlier one, so the pager shows only this load's
            // fragments.
            pagerAdapter = BasePagerAdapter(fm, fragmentList, mutableListOf())
            viewPager.adapter = pagerAdapter
        }
    }
}
