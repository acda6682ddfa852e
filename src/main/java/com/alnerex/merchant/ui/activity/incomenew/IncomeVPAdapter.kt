package com.alnerex.merchant.ui.activity.incomenew

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter

/**
 * Pages of the income and device detail screens: one fragment per page, titled by the entry of
 * titles at the same index (a TabLayout set up with the pager shows them).
 */
class IncomeVPAdapter(fm: FragmentManager, var fragments: List<Fragment>, var titles: List<String>) : FragmentPagerAdapter(fm) {

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getCount(): Int = fragments.size

    override fun getPageTitle(position: Int): CharSequence? = titles[position]
}
