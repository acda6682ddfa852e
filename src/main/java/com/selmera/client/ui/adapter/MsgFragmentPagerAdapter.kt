/*
 * Feeds a ViewPager from two parallel lists, one fragment and one title per position, so titles
 * must hold at least as many entries as fragments. getTabView builds a custom tab header for a
 * position, showing the title text and hiding the v_msg view.
 */
package com.selmera.client.ui.adapter

import android.content.Context
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.selmera.client.R

class MsgFragmentPagerAdapter(fm: FragmentManager, var context: Context, var fragments: MutableList<Fragment>, var titles: MutableList<String>) :
        FragmentPagerAdapter(fm) {

    override fun getItem(position: Int): Fragment =
            fragments[position]

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getPageTitle(position: Int): CharSequence? =
            titles[position]

    fun getTabView(position: Int): View? {
        // With a null parent, the layout parameters on the header's root view are ignored.
        val v = LayoutInflater.from(context).inflate(R.layout.item_tab_header, null)
        val tv = v.findViewById(R.id.tv_header) as TextView
        tv.text = titles[position]
        val tan = v.findViewById(R.id.v_msg) as View
        tan.visibility = View.GONE
        return v
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // Pages are kept; fragments are not destroyed when swiped away
    }

}
