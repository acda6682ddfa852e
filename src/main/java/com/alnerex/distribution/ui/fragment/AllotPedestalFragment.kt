/*
 * Shows a paged grid of devices of one model, where the user picks devices and passes their serial
 * ids on to the merchant screen. The presenter fetches each page using the model, the search
 * keywords and pageIndex, and returns the rows to allPedestalListView. Tapping a row flips its
 * isChoice flag and keeps choiceList in step with it. Confirm joins the chosen snId values and
 * opens AddMerchantActivity. The allocation and recycle callbacks clear the selection, post
 * AddAgentRefreshBus and show a success dialog whose callback reloads the list.
 */
package com.alnerex.distribution.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.BaseAdapter

import client.xiudian_overseas.base.ext.onClick
import client.xiudian_overseas.base.ext.resStr
import client.xiudian_overseas.base.ui.fragment.BaseGridMvpFragment

import com.alibaba.android.arouter.launcher.ARouter
import com.torsavan.provider.been.bus.AddAgentRefreshBus
import com.torsavan.provider.ui.DialogManagerUtils
import com.alnerex.distribution.R
import com.alnerex.distribution.been.json.FindEqsBeen
import com.alnerex.distribution.mvp.eq_fragment_allot.AllotPedestalFrgmentPresenter
import com.alnerex.distribution.mvp.eq_fragment_allot.AllotPedestalFrgmentView
import com.alnerex.distribution.ui.activity.AddMerchantActivity
import com.alnerex.distribution.ui.activity.AllotBatchActivity
import com.alnerex.distribution.ui.adapter.EqFragmentAdapter
import com.alnerex.distribution.ui.adapter.EqFragmentL1000Adapter

import kotlinx.android.synthetic.main.fragment_allot_pedstal.view.*
import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.support.v4.startActivity

class AllotPedestalFragment : BaseGridMvpFragment<AllotPedestalFrgmentView,AllotPedestalFrgmentPresenter,FindEqsBeen>(), AllotPedestalFrgmentView {

    //搜索关键字
    private var keywords = ""
    //选中的设备集合
    private val choiceList:MutableList<FindEqsBeen> = mutableListOf()
    /**
     * Overrides the base grid's page size.
     */
    override var pageSize = 30
    //设备型号
    private var eqModel: String? = ""
    /**
     * Only forwarded to the next activities; it is not sent to the presenter.
     */
    private var eqModelCode: String? = ""
    //分配设备还是回收设备
    private var deviceType: String? = ""

    override fun initAdapter(): BaseAdapter {
        // The L1000 model gets its own adapter. Kotlin's nullable equals returns false for a null
        // eqModel, so a null model uses EqFragmentAdapter.
        return if (eqModel.equals("L1000")) EqFragmentL1000Adapter(context!!, mDatas)
        else EqFragmentAdapter(context!!, mDatas)
    }

    override fun getRefreshData() {
        // The selection is dropped on refresh, so choiceList never holds rows from data that is
        // being replaced.
        choiceList.clear()
        getDataList()
    }

    override fun getLoadMoreData() {
        getDataList()
    }

    private fun getDataList() {
        // If the "eqModel" argument was given as null, eqModel!! throws here.
        presenter.findEqSnCodeListP(context!!, eqModel!!, keywords,pageIndex)
    }

    override fun lazyLoad() {
        autoRefresh()
    }

    override fun argumentsParam(arguments: Bundle) {
        if (arguments.containsKey("eqModel")) {
            eqModel = arguments.getString("eqModel")
            eqModelCode = arguments.getString("eqModelCode")
        }
        if (arguments.containsKey("deviceType")){
            deviceType = arguments.getString("deviceType")
        }
    }

    override fun initView(view: View) {
        super.initView(view)
        grid?.onItemClickListener = object : AdapterView.OnItemClickListener {
            override fun onItemClick(p0: AdapterView<*>?, v: View?, position: Int, p3: Long) {
                val eq = mDatas[position]

                // Rows whose unfoldStatus is "2" cannot be selected, and tapping them does
                // nothing.
                if ("2" != eq.unfoldStatus) {
                    eq.isChoice = !eq.isChoice
                    if (eq.isChoice){
                        choiceList.add(eq)
                    } else {
                        // Removal relies on FindEqsBeen equality to find the same row in
                        // choiceList.
                        choiceList.remove(eq)
                    }
                    adapter?.notifyDataSetChanged()
                }
            }
        }

        view.btnConfirm.text = context!!.resStr(R.string.shop_goods)
        //提交
        view.btnConfirm.onClick {
            if (choiceList.size==0){
                showToast(context!!.resStr(R.string.select_device))
                return@onClick
            }
            // For snIds 11, 12 and 13 this builds "11,12,13". The comma is skipped at the last
            // index, so there is no trailing separator.
            val sb = StringBuilder()
            if (choiceList.size>0){
                for (i in 0 until choiceList.size){
                    sb.append(choiceList[i].snId)
                    if (i != choiceList.size-1){
                        sb.append(",")
                    }
                }
            }

            startActivity<AddMerchantActivity>("eqModel" to eqModel,
                "eqModelCode" to eqModelCode,"SnCodes" to sb.toString())
        }

        //1000设备才显示的
        if (eqModel.equals("L1000")){
            // Only L1000 shows the batch-allot header, which replaces vTop.
            view.rlTop.visibility = View.VISIBLE
            view.vTop.visibility = View.GONE

            view.rlTop.onClick {
                startActivity<AllotBatchActivity>("eqModel" to eqModel, "eqModelCode" to eqModelCode)
            }
        }
    }

    override fun initViewInstanceState(savedInstanceState: Bundle?) {
        super.initViewInstanceState(savedInstanceState)
    }

    override fun createPresenter(): AllotPedestalFrgmentPresenter = AllotPedestalFrgmentPresenter()

    override fun initLayoutRes(): Int =R.layout.fragment_allot_pedstal

    /**
     * 搜索设备编号回调
     */
    fun setSearchEqSn(keywords:String){
        this.keywords = keywords
        // Calls getRefreshData directly, which clears choiceList and fetches with the current
        // pageIndex. setChangeTab goes through autoRefresh instead.
        mDatas.clear()
        getRefreshData()
    }

    /**
     * 出租设备切换
     */
    fun setChangeTab(keywords:String){
        this.keywords = keywords
        mDatas.clear()
        autoRefresh()
    }

    override fun allPedestalListView(allotPedestalFragmentBeen: MutableList<FindEqsBeen>) {
        // On page 1 the old rows are cleared before setNewData, so a refresh replaces the list
        // instead of appending to it.
        if (pageIndex==1){
            mDatas?.clear()
        }
        setNewData(allotPedestalFragmentBeen)
    }

    override fun allocationResultH(result: Boolean, msg: String) {
        // A false result is ignored and msg is not shown, so the selection stays as it is.
        if (result){
            choiceList.clear()
            EventBus.getDefault().post(AddAgentRefreshBus())
            toastDialog(context!!.resStr(R.string.successfully_allocated))
        }
    }

    override fun recycleDeviceResultView(result: Boolean, msg: String) {
        if (result){
            choiceList.clear()
            EventBus.getDefault().post(AddAgentRefreshBus())
            toastDialog(context!!.resStr(R.string.recycle_success))
        }
    }

    override fun noSetProfitH(msg: String) {
        // Shows the server message, and its callback routes to the add-agent screen through
        // ARouter.
        DialogManagerUtils.getInstance().showTipOneResultPop(context!!,msg) {
            ARouter.getInstance().build("/subMerchant/AddAgentActivity").navigation()
        }
    }

    private fun toastDialog(content: String) {
        // The success dialog's callback triggers autoRefresh, so the grid reloads after a
        // successful allocation or recycle.
        DialogManagerUtils.getInstance().toastDialogSuccess(context!!,content){
            autoRefresh()
        }
    }

}
