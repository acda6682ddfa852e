/*
 * Hands a fixed list of fragments, and matching tab titles, to a pager by position.
 */
package com.alnerex.merchant.ui.adapter

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import android.view.ViewGroup

class OrderFragmentPagerAdapter(fm: FragmentManager, var fragments: List<Fragment>, var titles: List<String>) : FragmentPagerAdapter(fm) {

    /**
     * Skipping super keeps each fragment alive after it leaves the visible range, so its views
     * survive swiping back.
     */
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // 不销毁页面，保留已创建的 fragment
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getCount(): Int = fragments.size

    /**
     * titles needs an entry for every fragment index, or this lookup throws.
     */
    override fun getPageTitle(position: Int): CharSequence? = titles[position]
}
