/*
 * Hosts IncomeTagFragment and IncomeTagOtherFragment in a pager that two tab views control. A tap
 * on a tab calls changeTag, which restyles both tabs and moves the pager to the matching page.
 * currTag starts at 0, so the first tap on either tab always takes effect. The pager's adapter
 * gets empty titles because the tabs are separate views, not pager titles.
 */
package com.alnerex.merchant.ui.activity.incomenew2

import android.graphics.Color
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.View

import client.xiudian_overseas.base.ui.BaseFragment

import com.alnerex.merchant.R
import com.alnerex.merchant.mvp.income.AgentProfitPresenter
import com.alnerex.merchant.ui.activity.incomenew.IncomeVPAdapter

import kotlinx.android.synthetic.main.fragment_income_new2.*

class IncomeNewFragment : BaseFragment(), View.OnClickListener {

    // 0 means no tab chosen yet, 1 means the device tab and 2 means the other tab.
    var currTag = 0
    private lateinit var adapter: IncomeVPAdapter
    private val mtitles = arrayListOf("", "")
    // The order of this list sets the page index: device income is page 0 and the other income is
    // page 1.
    private val mlistfragment: MutableList<Fragment> = arrayListOf(IncomeTagFragment(), IncomeTagOtherFragment())

    override fun initLayoutRes(): Int {
        return R.layout.fragment_income_new2
    }

    fun createPresenter(): AgentProfitPresenter {
        return AgentProfitPresenter()
    }

    override fun initView(view: View) {
        adapter = IncomeVPAdapter(childFragmentManager, mlistfragment, mtitles)
        tagDevicesIncome.setOnClickListener(this)
        tagOtherIncome.setOnClickListener(this)
        tagPager.setNoScroll(true)
        tagPager.setAdapter(adapter)
        tagPager.setOffscreenPageLimit(2)
    }

    override fun argumentsParam(arguments: Bundle) {

    }

    override fun initViewInstanceState(savedInstanceState: Bundle?) {

    }

    override fun onClick(v: View?) {
        // Maps each tab view to its tag number and ignores clicks from any other view.
        when (v?.id) {
            R.id.tagDevicesIncome -> {
                changeTag(1)
            }
            R.id.tagOtherIncome -> {
                changeTag(2)
            }
        }
    }

    override fun lazyLoad() {

    }

    fun changeTag(tag: Int) {
        // A tap on the tab that is already selected does nothing.
        if (currTag == tag)
            return
        currTag = tag
        if (tag == 1) {

            tagDevicesIncome.setBackgroundResource(R.drawable.shape_bg_blue_radio)
            tagDevicesIncome.setTextColor(Color.parseColor("#ffffff"))
            tagOtherIncome.setTextColor(Color.parseColor("#003333"))
            // The int 0xFFFFFF has zero alpha, so this sets a fully transparent background on the
            // unselected tab.
            tagOtherIncome.setBackgroundColor(0xFFFFFF)
            // Tag 1 maps to page 0 here, and tag 2 maps to page 1 in the else branch.
            tagPager.setCurrentItem(0)
        } else {
            tagOtherIncome.setBackgroundResource(R.drawable.shape_bg_blue_radio)
            tagOtherIncome.setTextColor(Color.parseColor("#ffffff"))
            tagDevicesIncome.setBackgroundColor(0xFFFFFF)
            tagDevicesIncome.setTextColor(Color.parseColor("#003333"))
            tagPager.setCurrentItem(1)
        }
    }
}
