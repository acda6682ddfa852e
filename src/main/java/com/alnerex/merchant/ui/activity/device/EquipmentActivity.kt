/*
 * Shows the user's equipment as a horizontal strip of type tabs above a ViewPager that holds one
 * PedestalFragment per type. The tabs and the pages stay in step: a tab click and a page swipe
 * both go through selectTab. The presenter loads the types for the list type read from the intent.
 * eqCountGroupTypeView then builds the tabs and the fragments, or shows the empty view, whose
 * buttons change with that list type. Search text goes only to the fragment of the current tab,
 * and any PageFinishBus event closes the page.
 */
package com.alnerex.merchant.ui.activity.device

import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.TextView

import client.xiudian_overseas.base.been.bus.PageFinishBus
import client.xiudian_overseas.base.been.bus.PageTabChangeBus
import client.xiudian_overseas.base.ext.resStr

import com.torsavan.provider.ui.EditSearchMvpActivity
import com.torsavan.provider.ui.rv.IRecycleViewMove
import com.alnerex.merchant.R
import com.alnerex.merchant.been.json.EquipmentTypeListBeen
import com.alnerex.merchant.mvp.equipment.EquipmentPresenter
import com.alnerex.merchant.mvp.equipment.EquipmentView
import com.alnerex.merchant.ui.adapter.EquipmentTopAdapter
import com.alnerex.merchant.ui.adapter.OrderFragmentPagerAdapter
import com.alnerex.merchant.ui.fragment.PedestalFragment

import kotlinx.android.synthetic.main.activity_equipment.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.startActivity

/**
 * 我的设备
 * @property eqTypeList List<EquipmentTypeListBeen>
 * @property adapter EquipmentTopAdapter?
 * @property fragmentList MutableList<Fragment>?
 * @property pagerAdapter OrderFragmentPagerAdapter?
 * @property currentPos Int
 * @property searchContent String
 * @property btnToShop TextView?
 */
class EquipmentActivity : EditSearchMvpActivity<EquipmentView, EquipmentPresenter>(), EquipmentView, IRecycleViewMove,
        View.OnClickListener {
    /**
     * 顶部列表适配器
     */
    private var adapter: EquipmentTopAdapter? = null

    /**
     * 碎片
     */
    private var fragmentList: MutableList<Fragment>? = null

    /**
     * 碎片适配器
     */
    private var pagerAdapter: OrderFragmentPagerAdapter? = null

    /**
     * 当前选中的tab
     */
    private var currentPos = 0

    /**
     * 当前搜索的内容
     */
    private var searchContent = ""

    /**需要去商城采购按钮*/
    private var btnToShop: TextView? = null

    /**申请记录*/
    private var btnRecordForApply: TextView? = null

    /**列表类型，1为已购列表，否则为租赁列表*/
    private var type: Int = 1

    /**
     * Property required by IRecycleViewMove; this class only gives it its starting value.
     */
    override var mShouldScroll: Boolean = false

    /**
     * Property required by IRecycleViewMove; this class only gives it its starting value.
     */
    override var mToPosition: Int = 0

    /**
     * def layout id
     * @return Int
     */
    override fun initLayoutView(): Int {
        return R.layout.activity_equipment
    }

    /**
     * 读取列表类型
     * @param intent Intent
     */
    override fun initIntentData(intent: Intent) {
        // Without the extra, type keeps its default of 1, the purchased list.
        if (intent.hasExtra("type")) {
            type = intent.getIntExtra("type", 1)
        }
    }

    /**
     * 初始化
     */
    override fun initView() {
        super.initView()
        this.setSearchEditNum(this)
        this.setSearchInputFilter()        //设置搜索输入过滤
        this.setSearchEditLength(30)        //设置搜索输入框最大长度
        // Both buttons are looked up inside llEmpty, so they can only be seen when the empty view
        // is shown.
        btnToShop = llEmpty.findViewById(R.id.btnToShop)
        btnRecordForApply = llEmpty.findViewById(R.id.btnRecordForApply)
        btnToShop?.setOnClickListener(this)
        btnRecordForApply?.setOnClickListener(this)
        // Must exist before eqCountGroupTypeView appends a fragment for each type.
        fragmentList = arrayListOf()
        llEmpty.visibility = View.GONE
        val linearLayoutManager = LinearLayoutManager(this)
        // Horizontal, so the type list reads as a row of tabs.
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        recycleListDevice.layoutManager = linearLayoutManager
        adapter = EquipmentTopAdapter()
        // Tab position equals pager page position, so the clicked position can be used directly as
        // the page index.
        adapter!!.setOnItemClickListener { _, _, position ->
            selectTab(position)
            adapter?.notifyDataSetChanged()
        }
        //滑动监听
        viewPagerDevice.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageScrollStateChanged(state: Int) {}
            // A tab click calls setCurrentItem, which fires this when the page changes. That runs
            // selectTab a second time for the same position.
            override fun onPageSelected(position: Int) {
                selectTab(position)
                adapter?.notifyDataSetChanged()
            }
        })
        this.setEditSearchHint(this.resStr(R.string.enter_sn_code))
        // Requests the equipment types for this list type. eqCountGroupTypeView is the
        // EquipmentView callback that turns them into tabs and pages.
        presenter.getTypeEquipment(this, type)
    }

    override fun initViewInstanceState(savedInstanceState: Bundle?) {
        super.initViewInstanceState(savedInstanceState)
    }

    /**
     * 创建 Presenter
     * @return EquipmentPresenter
     */
    override fun createPresenter(): EquipmentPresenter {
        return EquipmentPresenter()
    }

    /**
     * 搜索
     * @param searchContent String
     */
    override fun search(searchContent: String) {
        // Skips the search while no fragments exist, for example before the types have loaded or
        // when the list is empty.
        if (fragmentList?.size ?: 0 <= 0) {
            return
        }
        // Only the visible tab's fragment gets the search text; other pages are not filtered.
        val pedestalFragment = fragmentList?.get(currentPos)
        if (pedestalFragment is PedestalFragment) {
            pedestalFragment.setSearchEqSn(searchContent)
        }
    }

    /**
     * 选中tab
     * @param pos Int
     */
    private fun selectTab(pos: Int) {
        if (pos < 0) {
            return
        }
        // Set before the fragment check, so a later search still targets this position.
        currentPos = pos
        if (fragmentList?.size ?: 0 <= 0) {
            return
        }
        // Clears every flag first, so exactly one type is marked as chosen for the adapter to
        // draw.
        eqTypeList.forEach {
            it.isChoice = false
        }
        eqTypeList[pos].isChoice = true
        // false switches the page without the slide animation.
        viewPagerDevice.setCurrentItem(pos, false)
        smoothMoveToPosition(recycleListDevice, pos)
        val pedestalFragment = fragmentList?.get(currentPos)
        if (pedestalFragment is PedestalFragment) {
            // Hands the new tab the text now in the search box, so it filters the same way as the
            // previous tab.
            pedestalFragment.setChangeTab(this.searchEditContent)
        }
    }

    /**
     * 列表
     */
    private var eqTypeList: List<EquipmentTypeListBeen> = arrayListOf()

    /**
     * 列表
     * @param eqTypeList MutableList<EquipmentTypeListBeen>
     */
    override fun eqCountGroupTypeView(eqTypeList: MutableList<EquipmentTypeListBeen>) {
        // An empty result shows the empty view and hides the tab strip; no fragments are created.
        if (eqTypeList.isEmpty()) {
            setEmpty(false)
            recycleListDevice.visibility = View.GONE
        } else {
            setEmpty(true)
            recycleListDevice.visibility = View.VISIBLE
            // One fragment is added for each type in the same order. With 3 types, tab 2 and page
            // 2 refer to the same model.
            this.eqTypeList = eqTypeList
            recycleListDevice.adapter = adapter
            adapter!!.setNewData(eqTypeList)
            eqTypeList.forEach {
                val pedestalFragment = PedestalFragment()
                val bundle = Bundle()
                bundle.putString("eqModel", it.model)
                // Each type must carry a deviceType; the fragment receives it with the model and
                // the list type.
                bundle.putInt("deviceType", it.deviceType!!)
                bundle.putInt("type", type)
                pedestalFragment.arguments = bundle
                fragmentList!!.add(pedestalFragment)
            }
            pagerAdapter = OrderFragmentPagerAdapter(supportFragmentManager, fragmentList!!, mutableListOf())
            viewPagerDevice.adapter = pagerAdapter
        }
    }

    /**
     * 设置空页面隐藏
     * @param isHide Boolean
     */
    fun setEmpty(isHide: Boolean) {
        // isHide true hides the empty view; false shows it with labels that depend on type.
        llEmpty.visibility = if (isHide) View.GONE else View.VISIBLE
        // type 1 is the purchased list: one button, labeled for buying. Any other type is the
        // lease list, where the record button is also shown.
        if (type == 1){
            //已购列表界面
            btnToShop?.text = "前往商城购买"
            btnRecordForApply?.visibility = View.GONE
        }else{
            //租赁列表界面
            btnToShop?.text = "申请设备"
            btnRecordForApply?.visibility = View.VISIBLE
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnToShop -> {
                //去商城
                if (type == 1){
                    // On the purchased list, the button posts a tab change with value 1 and closes
                    // this page.
                    EventBus.getDefault().post(PageTabChangeBus().set(1))
                    finish()
                }else{
                    //申请设备
                    startActivity<ApplyDevicesActivity>("type" to type)
                }
            }
            R.id.btnRecordForApply->{
                // Opens the application records with the same list type.
                startActivity<ApplyRecordActivity>("type" to type)
            }
            else -> {
            }
        }
    }

    /**
     * 关闭页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun message(event: PageFinishBus) {
        // Closes the page for every PageFinishBus received, on the main thread.
        finish()
    }
}
