/*
 * Shows two message tabs, notices and system messages, each backed by its own fragment in a pager.
 * Titles and fragments are built first because the adapter takes both lists. The tab bar is then
 * bound to the pager, and each tab gets a custom view from the adapter. The back control simply
 * triggers the normal back behavior.
 */
package com.selmera.client.ui.activity

import android.content.Intent
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment

import client.xiudian_overseas.base.ui.activity.BaseMvpActivity

import com.xd.liemoneylife.mvp.system.msg.MsgView
import com.selmera.client.R
import com.selmera.client.mvp.msg.MsgPresenter
import com.selmera.client.ui.adapter.MsgFragmentPagerAdapter
import com.selmera.client.ui.fragment.NoticeFragment
import com.selmera.client.ui.fragment.SysMsgFragment

import kotlinx.android.synthetic.main.activity_msg.*

class MsgActivity : BaseMvpActivity<MsgView, MsgPresenter>(), MsgView {

    private lateinit var titles: List<String>
    /*适配器*/
    private lateinit var pageAdapter: MsgFragmentPagerAdapter
    // The order matches titles, so index 0 is the notice tab and index 1 is the system tab.
    private val fragments = mutableListOf<Fragment>()
    private var hasSysMsg: Int = 0
    private var hasGainMsg: Int = 0

    override fun initIntentData(intent: Intent) {
    }

    override fun initLayoutView(): Int {
        return R.layout.activity_msg
    }

    override fun initView() {

        titles = arrayListOf("通知消息", "系统消息")


        fragments.add(NoticeFragment())
        fragments.add(SysMsgFragment())


        pageAdapter = MsgFragmentPagerAdapter(supportFragmentManager, this, fragments, titles.toMutableList())
        pagerMsg.adapter = pageAdapter
        pagerMsg.setNoScroll(true)
        tabMsg.setupWithViewPager(pagerMsg)



        // Runs after setupWithViewPager, because that call creates the tabs. Each tab then gets
        // the adapter's view for the same index.
        for (i in 0 until tabMsg.tabCount){

            val tab = tabMsg.getTabAt(i)
            tab?.customView = pageAdapter.getTabView(i)

        }

        tabMsg.setOnTabSelectedListener(object : TabLayout.OnTabSelectedListener{
            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabSelected(tab: TabLayout.Tab?) {

            }

        })



        llBack.setOnClickListener {
            onBackPressed()
        }
    }


    override fun createPresenter(): MsgPresenter {
        return MsgPresenter()
    }
}
