/*
 * The main screen shows four tab fragments above a bottom navigation bar, one at a time in
 * frameFragment. Switching tabs hides the current fragment and adds or shows the chosen one, so
 * fragment state survives tab changes. A tab index that arrives on the event bus is only stored,
 * and is applied the next time the activity resumes. The back key asks for confirmation and then
 * exits the whole app instead of finishing this activity.
 */
package com.selmera.client

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.KeyEvent
import client.xiudian_overseas.base.been.bus.PageTabChangeBus
import client.xiudian_overseas.base.ext.paramDao
import client.xiudian_overseas.base.ext.resStr
import client.xiudian_overseas.base.app.ActivityManager
import client.xiudian_overseas.base.ui.BaseActivity
import client.xiudian_overseas.base.ui.BaseFragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.ashokvarma.bottomnavigation.BottomNavigationBar
import com.ashokvarma.bottomnavigation.BottomNavigationItem
import com.selmera.client.ui.fragment.DistributionFragment
import com.selmera.client.ui.fragment.HomeFragment
import com.selmera.client.ui.fragment.MeFragment
import com.selmera.client.ui.fragment.ShopFragment
import com.torsavan.provider.ui.DialogManagerUtils
import kotlinx.android.synthetic.main.activity_main.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/home/MainActivity")
class MainActivity : BaseActivity(), BottomNavigationBar.OnTabSelectedListener {

    /**
     * Index order must match the navigation items added in initNavBarBottom, because onTabSelected
     * looks fragments up by position: 0 home, 1 shop, 2 distribution, 3 me.
     */
    private val fragments = arrayListOf<BaseFragment>(
            HomeFragment(),
            ShopFragment(),
            DistributionFragment(),
            MeFragment()
    )
    /**
     * The fragment currently visible, which onTabSelected hides with a non-null assertion.
     * initView must set it before any tab selection runs.
     */
    private var currentFragment: Fragment? = null


    override fun initIntentData(intent: Intent) {
    }

    override fun initViewInstanceState(savedInstanceState: Bundle?) {
    }

    override fun initView() {
        paramDao.getBooleanValue("isAuth")


        initNavBarBottom()


        val ft = supportFragmentManager.beginTransaction()
        // Removes any fragment already in the container, such as ones the framework restores after
        // recreation, so only this activity's fresh home fragment ends up there.
        supportFragmentManager.fragments?.filterNotNull()?.filter { it.id == R.id.frameFragment }?.forEach { ft.remove(it) }
        ft.add(R.id.frameFragment, fragments[0])
        currentFragment = fragments[0]
        ft.commit()
        // Applies the same title bar style that onTabSelected uses for position 0, matching the
        // home tab that is shown first.
        setTitleBar(R.color.text_color_108eec, false)
    }


    override fun initLayoutView(): Int {
        return R.layout.activity_main
    }

    private fun initNavBarBottom() {
        navigationBar.setTabSelectedListener(this)
        navigationBar.setMode(BottomNavigationBar.MODE_FIXED)
        navigationBar.setBackgroundStyle(BottomNavigationBar.BACKGROUND_STYLE_STATIC)
        navigationBar
                .addItem(BottomNavigationItem(R.drawable.icon_sy_select, resources.getString(R.string.home_page)).setActiveColorResource(R.color.text_color_313131).setInActiveColor(Color.parseColor("#666666")).setInactiveIcon(resources.getDrawable(R.drawable.icon_sy)))
                .addItem(BottomNavigationItem(R.drawable.icon_shop_select, resources.getString(R.string.shop_eq)).setActiveColorResource(R.color.text_color_313131).setInActiveColor(Color.parseColor("#666666")).setInactiveIcon(resources.getDrawable(R.drawable.icon_shop)))
                .addItem(BottomNavigationItem(R.drawable.icon_ph_select, resources.getString(R.string.shop_goods)).setActiveColorResource(R.color.text_color_313131).setInActiveColor(Color.parseColor("#666666")).setInactiveIcon(resources.getDrawable(R.drawable.icon_ph)))
                .addItem(BottomNavigationItem(R.drawable.icon_gr_select, resources.getString(R.string.personal)).setActiveColorResource(R.color.text_color_313131).setInActiveColor(Color.parseColor("#666666")).setInactiveIcon(resources.getDrawable(R.drawable.icon_gr)))
                .setFirstSelectedPosition(0)
                .initialise()
    }


    /**
     * Adds a fragment on its first selection and only shows it afterwards. For example, going from
     * home to shop hides Home and adds Shop; going back to home hides Shop and shows the already
     * added Home.
     */
    @SuppressLint("CommitTransaction")
    override fun onTabSelected(position: Int) {
        val ft = this.supportFragmentManager.beginTransaction()
        if (!fragments[position].isAdded) {
            ft.hide(currentFragment!!).add(R.id.frameFragment, fragments[position])
        } else {
            ft.hide(currentFragment!!).show(fragments[position])
        }

        currentFragment = fragments[position]

        // Only the home tab gets the blue title bar with the false flag; every other tab uses
        // white.
        if (position == 0) {
            setTitleBar(R.color.text_color_108eec, false)
        } else {
            setTitleBar(R.color.white_ff)
        }
        ft.commit()
    }

    /**
     * Holds a tab index requested through the event bus, with -1 meaning no pending request.
     */
    var isChange: Int = -1

    override fun onTabUnselected(position: Int) {
    }



    override fun onTabReselected(position: Int) {

    }



    /**
     * Records the requested index without switching tabs. The switch happens in onResume, so a
     * request made while another screen is in front is applied on return.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun message(event: PageTabChangeBus) {
        isChange = event.index
    }

    override fun onResume() {
        super.onResume()
        // Posting runs the selection after the bar is ready. Resetting to -1 makes each request
        // apply once: an event with index 2 selects the distribution tab on the next resume and is
        // then cleared.
        navigationBar.post {
            if (isChange != -1) {
                navigationBar.selectTab(isChange)
            }
            isChange = -1
        }
    }

    /**
     * The back key is always consumed here. The dialog's confirm action exits the app and its
     * cancel action does nothing, so the activity is never finished by the default back handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode==KeyEvent.KEYCODE_BACK){
            DialogManagerUtils.getInstance().showQuestionResultPop(this, resStr(this, R.string.sure_exit_app),{
                ActivityManager.getInstance().exitApp()
            }){
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
}
