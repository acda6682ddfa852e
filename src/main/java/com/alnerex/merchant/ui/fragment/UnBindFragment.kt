/*
 * Lets a merchant pick devices of one model from a grid and unbind them after a confirmation
 * dialog. Row 0 of mDatas is a select-all header: its isChoiceAll flag and snId label are flipped
 * by taps, while the other rows carry an isChoice flag. showEqSnCodeList asks the presenter for
 * the device list, which comes back through merchantOfEquipmentSnID. A scanned serial set through
 * setEqSnId can stand in for a grid selection, and clears any grid choices. After a successful
 * unbind, a refresh event is posted and the screen is closed.
 */
package com.alnerex.merchant.ui.fragment

import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.widget.AdapterView
import android.widget.BaseAdapter
import android.widget.Button

import client.xiudian_overseas.base.ext.enable
import client.xiudian_overseas.base.ext.isEnAbleBut
import client.xiudian_overseas.base.ext.isNotNullOrEmpty
import client.xiudian_overseas.base.ext.onClick
import client.xiudian_overseas.base.ext.resStr
import client.xiudian_overseas.base.ui.fragment.BaseGridMvpFragment
import client.xiudian_overseas.base.util.LoadingDialogUtils

import com.torsavan.provider.been.bus.EqDetailUnBindRefreshBus
import com.torsavan.provider.ui.DialogManagerUtils
import com.alnerex.merchant.R
import com.alnerex.merchant.been.json.EqSnIdBeen
import com.alnerex.merchant.mvp.un_bind_device.fragment.UnBindDeviceFraPresenter
import com.alnerex.merchant.mvp.un_bind_device.fragment.UnBindDeviceFraView
import com.alnerex.merchant.ui.activity.device.UnBindDeviceActivity
import com.alnerex.merchant.ui.adapter.UnBindAdapter

import org.greenrobot.eventbus.EventBus

/**
 * 商户端==》解绑
 *
 */
class UnBindFragment : BaseGridMvpFragment<UnBindDeviceFraView, UnBindDeviceFraPresenter, EqSnIdBeen>(),
    UnBindDeviceFraView {
    /**
     * mCode and eqModel are sent with both presenter requests; both stay empty unless the
     * arguments hold "mCode".
     */
    private var mCode = "";private var eqModel = ""
    private var btCommon: Button? = null
    private var eqSnId: String = ""//当前选中的dSn
    override fun initAdapter(): BaseAdapter {
        return UnBindAdapter(context!!, mDatas)
    }
    override fun lazyLoad() {
    }

    override fun getRefreshData() {
    }

    override fun getLoadMoreData() {
    }

    /**
     * eqModel is read only when "mCode" is present, and either missing string throws because of
     * the !! assertions.
     */
    override fun argumentsParam(arguments: Bundle) {
        if (arguments.containsKey("mCode")) {
            mCode = arguments.getString("mCode")!!;eqModel = arguments.getString("eqModel")!!
        }
    }

    override fun initView(view: View) {
        super.initView(view)
        enableRefreshAndLoadMore(false)
        grid?.onItemClickListener = AdapterView.OnItemClickListener { _, _, p2, _ ->  //只是在UnBindDeviceActivity进行选择的内容，需要对走进下一界面进行清空
            if (activity is UnBindDeviceActivity) (activity as UnBindDeviceActivity).setEmptySn()

            // A header tap toggles every row; isChoice carries the header's new state down to rows
            // 1 and up.
            if (p2 == 0) {
                var isChoice = false
                for (i in mDatas.indices) {
                    val item=mDatas[i]
                    if(i==0){
                        if (item.isChoiceAll) {
                            val strAll = context?.let { resStr(it, R.string.all) }
                            item.snId = strAll
                            // Header was in select-all state, so it goes back to the "all" label
                            // and every row is deselected.
                            item.isChoiceAll = false;isChoice=item.isChoiceAll
                        } else {
                            val strUnSelect = context?.let { resStr(it, R.string.unselect) }
                            item.snId = strUnSelect
                            // First header tap: the label becomes "unselect", isChoiceAll becomes
                            // true and every row is chosen.
                            item.isChoiceAll = true;isChoice=item.isChoiceAll
                        }
                    }else{
                        item.isChoice = isChoice
                    }
                }
            } else {
                // Any row tap leaves the header out of select-all first, then re-checks whether
                // everything is chosen.
                val item = mDatas[p2];item.isChoice = !item.isChoice
                if (mDatas.size > 0) {//全选
                    val been = mDatas[0]
                    if (been.isChoiceAll) {
                        val strAll = context?.let { resStr(it, R.string.all) }
                        been.snId = strAll
                        been.isChoiceAll = false
                    }
                    val filter: List<*> = mDatas.filter { !it.isChoice }
                    // The count includes the header row if its isChoice is false. Example: header
                    // plus three rows, all three chosen, leaves one unchosen entry, so the header
                    // turns to "unselect".
                    if (filter.size <= 1) {
                        val strUnSelect = context?.let { resStr(it, R.string.unselect) }
                        been.snId = strUnSelect
                        been.isChoiceAll = true
                    }
                }
            }
            // The button state is recomputed before the grid redraws the changed flags.
            btnEnable()
            adapter?.notifyDataSetChanged()
        }

        btCommon = view.findViewById(R.id.btCommon)
        btCommon?.text = context?.let { resStr(it, R.string.unbind_tip) }
        btCommon?.enable()
        btCommon?.onClick {
            // Collects the snId of every chosen row, using "" when snId is null.
            val results: ArrayList<String> = ArrayList()
            val libs = mDatas
            for (index in libs.indices) {
                if (mDatas[index].isChoice) {
                    results.add(mDatas[index].snId ?: "");
                }
            }
            // A toast shows only when neither a grid choice nor a scanned serial exists.
            if (results.size <= 0 && TextUtils.isEmpty(eqSnId)) {
                showToast(resStr(context!!, R.string.select_device))
            } else {
                DialogManagerUtils.getInstance().showTipResultPop(context!!,
                    resStr(context!!, R.string.unbind_tip_eq),{
                        // Both the chosen list and the scanned serial are sent; either may be
                        // empty.
                        presenter.merchantUnbindEquipmentP(context!!, mCode, results, eqModel, eqSnId)//选中的EqId和扫码得到的dSn
                    },{})

            }
        }
    }

    /**
     * 清除绑定设备的选择内容
     */
    private fun cleanBindEqListChoice() {
        // Resets the header to the "all" label and clears every row's choice, so grid choices and
        // a scanned serial are not both pending.
        val libs: List<EqSnIdBeen> = mDatas
        for (index in libs.indices) {
            val item = libs[index]
            if (index == 0) {
                val strAll = context?.let { resStr(it, R.string.all) }
                item.snId = strAll
                item.isChoiceAll = false
            } else {
                item.isChoice = false
            }
        }
        adapter?.notifyDataSetChanged()
    }

    /**
     * 确定按钮的enable
     */
    private fun btnEnable() {
        var canEnable = false
        for (i in mDatas.indices) {
            if (mDatas[i].isChoice) canEnable = true
        }
        // isEnAbleBut is always called with true first, then with false when any row is chosen or
        // a scanned serial is set.
        btCommon?.isEnAbleBut(true)
        if (canEnable) {
            btCommon?.isEnAbleBut(false)
        } else if (isNotNullOrEmpty(eqSnId)) {
            btCommon?.isEnAbleBut(false)
        }
    }

    override fun initViewInstanceState(savedInstanceState: Bundle?) {
        super.initViewInstanceState(savedInstanceState)
    }

    override fun createPresenter(): UnBindDeviceFraPresenter {
        return UnBindDeviceFraPresenter()
    }

    override fun initLayoutRes(): Int {
        return R.layout.fragment_un_bind
    }

    /**
     * 调用接口获取当前商家设备SN.presenter.merchantOfEquipmentByTypeP获取对应的详情
     */
    fun showEqSnCodeList() {
        // Without a context no request is made and the list keeps its current rows.
        if (context != null) {
            presenter.merchantOfEquipmentByTypeP(context!!, mCode, eqModel)
        }
    }

    fun setEqSnId(eqSnId: String) {//扫码得到的
        // An empty eqSnId leaves grid choices untouched but still recomputes the button.
        this.eqSnId = eqSnId;if (isNotNullOrEmpty(eqSnId)) {this.cleanBindEqListChoice()};btnEnable()
    }

    //=========================================对应view的接口
    override fun unbindEquipmentResultView(result: Boolean) {//UnBindFragment进行解绑操作的回调
        // A false result does nothing, so the fragment stays open.
        if (result) {
            LoadingDialogUtils.getInstance().showLoading(context!!)
            // After 1500 ms the loading dialog closes, EqDetailUnBindRefreshBus is posted and back
            // is pressed.
            Handler().postDelayed({  //停留1.5秒刷新
                LoadingDialogUtils.getInstance().dismissLoading()
                EventBus.getDefault().post(EqDetailUnBindRefreshBus())
                activity?.onBackPressed()
            }, 1500)
        }
    }
    override fun merchantOfEquipmentSnID(strList: MutableList<EqSnIdBeen>) {
        // Old rows are cleared before the new list is set, and refresh and load-more are switched
        // off again.
        this.mDatas.clear()
        this.setNewData(strList);this.enableRefreshAndLoadMore(false)
    }
}
