/*
 * Pager adapter that serves a fixed list of fragments with matching titles. Titles needs at least
 * as many entries as fragments, since each position indexes both lists.
 */
package client.xiudian_overseas.base.ui.adapter

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import android.view.ViewGroup

/**
 * 描述: Pager adapter
 */
class BasePagerAdapter  (fm:FragmentManager, var fragments:List<Fragment>, var titles:List<String>):FragmentPagerAdapter(fm){

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return titles[position]
    }

    /**
     * With an empty body, pages that leave the offscreen range are not detached, so each fragment
     * keeps its view.
     */
    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {

    }
}
