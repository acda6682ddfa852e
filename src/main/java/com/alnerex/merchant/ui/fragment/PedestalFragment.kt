/*
 * Lists equipment in pages for one model, device type, apply type and serial filter, requested
 * through EquipmentFragmentPresenter and returned to eqGroupTypeFragmentView or eqGroupEmptyView.
 * The filters come from the arguments, and eqSn can later be replaced by setSearchEqSn or
 * setChangeTab, which clear the rows and request page 1 again. Tapping a row opens
 * EquipmentDetailActivity only for power units with a positive borrow count, or for other units
 * that have a merchant name. When the empty layout inflates, its buttons are wired according to
 * applyType. A PedestalFragmentRefreshBus event reloads the list only while the page is visible to
 * the user.
 */
package com.alnerex.merchant.ui.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import client.xiudian_overseas.base.been.bus.PageTabChangeBus
import client.xiudian_overseas.base.common.ConstantUtil
import client.xiudian_overseas.base.ui.fragment.BaseListMvpFragment

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.torsavan.provider.been.bus.PedestalFragmentRefreshBus
import com.alnerex.merchant.R
import com.alnerex.merchant.been.json.EquipmentTypeFragmentListBeen
import com.alnerex.merchant.mvp.equipment.fragment.EquipmentFragmentPresenter
import com.alnerex.merchant.mvp.equipment.fragment.EquipmentFragmentView
import com.alnerex.merchant.ui.activity.device.ApplyDevicesActivity
import com.alnerex.merchant.ui.activity.device.ApplyRecordActivity
import com.alnerex.merchant.ui.activity.device.EquipmentDetailActivity
import com.alnerex.merchant.ui.activity.device.EquipmentSearchActivity
import com.alnerex.merchant.ui.adapter.EquipmentContentAdapter

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.find
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.support.v4.startActivity

/**
 * 功能：已有设备、租设备/押金页面
 *
 */
class PedestalFragment : BaseListMvpFragment<EquipmentFragmentView, EquipmentFragmentPresenter, EquipmentTypeFragmentListBeen, BaseViewHolder>(), EquipmentFragmentView {


    /**
     * Set together on each accepted click so that exactly one is true, telling the detail screen
     * which kind of unit it shows.
     */
    private var isPedestalDetail = false
    private var isPowerDetail = false
    private var equipmentBeenList: List<EquipmentTypeFragmentListBeen> = ArrayList()
    private var eqModel = ""
    private var eqSn = ""
    private var deviceType = 1
    var applyType = 1
    var btnToShop: TextView? = null
    var btnRecordForApply: TextView? = null

    override fun initLayoutRes(): Int {
        return R.layout.fragment_order
    }

    override fun argumentsParam(arguments: Bundle) {
        // The four filters are read only when "eqModel" is present; a missing int key yields 0
        // from Bundle, so deviceType or applyType would then become 0 rather than keep 1.
        if (arguments.containsKey("eqModel")) {
            eqModel = arguments.getString("eqModel") ?: ""
            deviceType = arguments.getInt("deviceType")
            applyType = arguments.getInt("type")
            eqSn = arguments.getString("eqSn") ?: ""
        }
    }

    override fun initAdapter(): BaseQuickAdapter<EquipmentTypeFragmentListBeen, BaseViewHolder> {
        return EquipmentContentAdapter(context!!)
    }

    override fun initView(view: View) {
        super.initView(view)
        adapter.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {
                val eqAndSnIdBeen = getAdapter().data[position]
                if (eqAndSnIdBeen.deviceType == ConstantUtil.EQUIPMENT_TYPE_POWER) {
                    // A null canBorrow counts as 0, so power units with nothing left to borrow
                    // ignore the click.
                    if ((eqAndSnIdBeen.canBorrow ?: 0) <= 0) {
                        return
                    } else {
                        isPedestalDetail = false
                        isPowerDetail = true
                    }
                } else {
                    if (TextUtils.isEmpty(eqAndSnIdBeen.merchantName)) {
                        return
                    } else {
                        isPedestalDetail = true
                        isPowerDetail = false
                    }
                }
                activity!!.startActivity<EquipmentDetailActivity>(
                        "isPedestalDetail" to isPedestalDetail,
                        "isPowerDetail" to isPowerDetail,
                        "EqAndSnId" to eqAndSnIdBeen.eqSn,
                        "eqModel" to eqModel,
                        "mCode" to eqAndSnIdBeen.mcode)

            }
        }
        setEmpty(R.layout.common_empty_content2)
        // The buttons exist only after the empty layout inflates, so their listeners and labels
        // are attached here rather than earlier in initView.
        loading?.setOnEmptyInflateListener { inflated ->
            btnToShop = inflated?.find<TextView>(R.id.btnToShop)
            btnRecordForApply = inflated?.find<TextView>(R.id.btnRecordForApply)
            btnToShop?.setOnClickListener {
                // With applyType 1 the user is sent to tab 1 through the bus and this activity
                // closes; any other type opens the apply screen and keeps this one open.
                if (applyType == 1)
                    EventBus.getDefault().post(PageTabChangeBus().set(1))
                else
                    startActivity<ApplyDevicesActivity>("type" to applyType)
                if (applyType == 1) {
                    activity?.finish()
                }
            }
            btnRecordForApply?.setOnClickListener {
                startActivity<ApplyRecordActivity>("type" to applyType)
            }
            if (applyType == 1) {
                btnToShop?.text = "前往商城购买"
                btnRecordForApply?.visibility = View.GONE
            } else {
                btnToShop?.text = "申请设备"
                btnRecordForApply?.visibility = View.VISIBLE
            }
            // Passing false makes llEmpty visible once its buttons are set up.
            setEmpty(false)
        }
    }

    fun setEmpty(isHide: Boolean) {
        // Needs the fragment's view to exist; calling this before the view is created throws on
        // view!!.
        val llEmpty = view!!.findViewById<LinearLayout>(R.id.llEmpty)
        if (isHide)
            llEmpty.visibility = View.GONE
        else
            llEmpty.visibility = View.VISIBLE
    }

    override fun getRefreshData() {
        getDataList(false)
    }

    override fun getLoadMoreData() {
        getDataList(true)
    }

    private fun getDataList(isLoadMore: Boolean) {
        if (isLoadMore)
            setPageIndex(getPageIndex() + 1)
        else
            setPageIndex(1)
        getPresenter().getTypeFragmentEquipment(context!!, eqModel, deviceType, applyType, eqSn, getPageIndex())
    }

    override fun lazyLoad() {
        autoRefresh()
    }

    override fun createPresenter(): EquipmentFragmentPresenter = EquipmentFragmentPresenter()

    fun setSearchEqSn(sn: String) {
        // eqSn must be set before the request because getDataList reads the field when it builds
        // the query.
        this.eqSn = sn
        adapter.data.clear()
        getRefreshData()
    }

    fun setSearchNew() {
        toSearchPage()
    }

    fun toSearchPage() {
        startActivity<EquipmentSearchActivity>("type" to applyType, "eqModel" to eqModel, "deviceType" to deviceType)
    }

    /**
     * tabLayout 改变时调用
     */
    fun setChangeTab(sn: String) {
        this.eqSn = sn
        adapter?.data?.clear()
        autoRefresh()
    }

    override fun eqGroupTypeFragmentView(eqTypeList: List<EquipmentTypeFragmentListBeen>) {
        // On page 1 the old rows are cleared first so a refresh replaces the list, while later
        // pages are appended.
        if (getPageIndex() == 1&&this.adapter!=null)
            this.adapter.data?.clear()
        setListData(eqTypeList)
        equipmentBeenList = this.adapter.data
    }

    override fun eqGroupEmptyView() {
        setListData(ArrayList())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: PedestalFragmentRefreshBus) {
        // Events that arrive while the page is hidden are dropped, not queued for later.
        if (userVisibleHint)
            autoRefresh()
    }

}
