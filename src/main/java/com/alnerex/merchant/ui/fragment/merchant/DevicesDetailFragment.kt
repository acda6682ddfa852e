/*
 * Shows one merchant's equipment as two stacked lists, line-style rows in llContentLine and base
 * cards with power bank grids in llContent, and lets the user unbind the device. argumentsParam
 * fills the flags and ids from the bundle, initView prepares the loading layout and wires the
 * unbind click, and a caller hands parseBean the detail data plus the navigation bar. parseBean
 * must run after the view exists, because every step goes through requireView(). devicesTime is
 * set first in parseBean because both row builders read it, and eqModel is overwritten by each row
 * added, so it ends up holding the last one.
 */
package com.alnerex.merchant.ui.fragment.merchant

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import client.xiudian_overseas.base.ext.click
import client.xiudian_overseas.base.ext.isNotNullOrEmpty
import client.xiudian_overseas.base.ext.onClick
import client.xiudian_overseas.base.ext.resStr
import client.xiudian_overseas.base.ui.fragment.BaseMvpFragment
import client.xiudian_overseas.base.widget.NavigationBarView
import client.xiudian_overseas.base.widget.NoGridView

import com.alibaba.android.arouter.launcher.ARouter
import com.torsavan.provider.been.bus.PedestalFragmentRefreshBus
import com.torsavan.provider.been.json.MerchantDetailDataBeen
import com.torsavan.provider.been.json.ScanPwsByEqBeen
import com.torsavan.provider.ui.DialogManagerUtils
import com.alnerex.merchant.R
import com.alnerex.merchant.been.json.AgentEqDetailBeen
import com.alnerex.merchant.mvp.merchant_detail.MerchantDetailPresenter
import com.alnerex.merchant.mvp.merchant_detail.MerchantDetailView
import com.alnerex.merchant.ui.activity.device.UnBindDeviceActivity
import com.alnerex.merchant.ui.adapter.EqSNNewAdapter

import ezy.ui.layout.LoadingLayout

import java.io.Serializable

import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.support.v4.startActivity

/**
 * Of the MerchantDetailView callbacks, only unbindEquipmentResultView does any work; the others
 * have empty bodies.
 */
class DevicesDetailFragment : BaseMvpFragment<MerchantDetailView,MerchantDetailPresenter>(), MerchantDetailView {

    private lateinit var merchantDataBeen: MerchantDetailDataBeen
    /**
     * Both flags come from the arguments and decide three things: whether unbinding is confirmed
     * in place or opens UnBindDeviceActivity, whether every equipment entry becomes a line-style
     * row, and the row label text.
     */
    private var isPedestalDetail: Boolean = false
    private var isPowerDetail: Boolean = false
    /**
     * Merchant code sent both with the in-place unbind request and to UnBindDeviceActivity.
     */
    private var mCode: String = ""
    private var eqAndSnId = ""
    private var eqModel = ""//机柜型号
    private var eqModelCode = ""//机柜型号编码
    /**
     * Public and reset on each parseBean call from the merchant's distribution date; when empty,
     * each row hides its time view instead of showing the label.
     */
    var devicesTime = ""//铺货时间
    /**
     * Set by parseBean from whether any line or equipment was counted.
     */
    private var isDeleteMerchant = false//无设备时为true

    override fun lazyLoad() {
    }

    override fun initView(view: View) {
        // Both placeholder layouts are registered here so that showEmpty in parseBean has an empty
        // view to inflate.
        requireView().findViewById<LoadingLayout>(R.id.frame_loading)!!.setLoading(R.layout.item_loading)
        requireView().findViewById<LoadingLayout>(R.id.frame_loading)!!.setEmpty(R.layout.common_empty_content)
        // Despite its name, this only attaches the unbind click handler; no data is requested
        // here.
        getDataDetail()
    }

    override fun createPresenter(): MerchantDetailPresenter {
        return MerchantDetailPresenter()
    }

    override fun initLayoutRes(): Int {
        return R.layout.fragment_devicesdetail
    }

    override fun initViewInstanceState(savedInstanceState: Bundle?) {
    }

    override fun argumentsParam(arguments: Bundle) {
        arguments.run {
            // Missing keys fall back to an empty code and false flags.
            mCode = getString("mCode", "")
            isPedestalDetail = getBoolean("isPedestalDetail", false)
            isPowerDetail = getBoolean("isPowerDetail", false)
            eqAndSnId = getString("EqAndSnId")
            eqModel = getString("eqModel")//机柜型号
        }
    }


    //商户机柜详情
    override fun merchantDetailDataBeenView(dataBeen: MerchantDetailDataBeen) {
    }

    /**
     * Receives the nav bar from its caller so the empty case can change the bar's right title.
     */
    fun parseBean(dataBeen: MerchantDetailDataBeen, navMerDetail: NavigationBarView) {
        devicesTime = dataBeen.merchant?.distributionDate?.toString() ?: ""
        // Both containers are cleared so a repeated call replaces rows instead of appending
        // duplicates.
        requireView().findViewById<LinearLayout>(R.id.llContent).removeAllViews()
        requireView().findViewById<LinearLayout>(R.id.llContentLine).removeAllViews()
        // Counts lines plus equipment entries, e.g. 2 lines and 3 equipment give 5, which marks
        // the data as present.
        var i = 0
        //线路记录
        dataBeen.lines?.run {
            if (size > 0) {
                i += size
                for (lineBean in this) {
                    // Line rows always pass true, which keeps their pop button gone.
                    addLineView(lineBean.borrowCount, lineBean.equipmentSn, lineBean.model,true)
                }
            }
        }

        //获取所有机柜，并展示
        var isFirstModelNull = true
        dataBeen.equipments?.run {
            if (size > 0) {
                i += size
                if (size == 1) {
                    get(0).model == "L1000"
                }
                for (equipmentsBean in this) {
                    // In power detail, or for model L1000, the entry is drawn as a line-style row,
                    // eqModel and eqModelCode keep that entry's values, and continue skips the
                    // base card.
                    if (isPowerDetail || equipmentsBean.model == "L1000") {
                        eqModel = equipmentsBean.model ?: ""
                        eqModelCode = equipmentsBean.eqModelCode ?: ""//机柜型号编码
                        addLineView(equipmentsBean.borrowCount, equipmentsBean.equipmentSn, equipmentsBean.model,true)
                        continue
                    }

                    isFirstModelNull = false
                    // Every other equipment entry gets a base card in llContent.
                    val view = LayoutInflater.from(activity).inflate(R.layout.item_device_infor2, null)
                    view.findViewById<TextView>(R.id.tvEqLabel).setText("${equipmentsBean.model}底座:")
                    view.findViewById<TextView>(R.id.tvSNId).setText(equipmentsBean.equipmentSn)
                    if (devicesTime.isNotNullOrEmpty()) {
                        view.findViewById<TextView>(R.id.tvTime).setText("铺货时间：$devicesTime")
                    } else {
                        view.findViewById<TextView>(R.id.tvTime).visibility = android.view.View.GONE
                    }
                    // Only the listed models show the pop button; INVISIBLE keeps its space in the
                    // card for the rest.
                    if (equipmentsBean.model == "M800" || equipmentsBean.model == "U800" || equipmentsBean.model == "U600" || equipmentsBean.model == "U300"
                        || equipmentsBean.model == "U12" || equipmentsBean.model == "U24" || equipmentsBean.model == "U40" || equipmentsBean.model == "U84"
                    ) {
                        view.findViewById<TextView>(R.id.tvPopDevice).visibility = android.view.View.VISIBLE
                    } else {
                        view.findViewById<TextView>(R.id.tvPopDevice).visibility = android.view.View.INVISIBLE
                    }

                    view.findViewById<TextView>(R.id.tvPopDevice).onClick {
                        popDevices(equipmentsBean.equipmentSn, equipmentsBean.model)
                    }
                    // The no-SN tip starts hidden and is shown when the power bank list is null or
                    // empty.
                    view.findViewById<TextView>(R.id.tvNoSNList).visibility = android.view.View.GONE
                    if (equipmentsBean.powerbankList != null) {
                        if (equipmentsBean.powerbankList!!.size > 0) {
                            // Without a context the adapter is null, and that null is what gvPower
                            // receives.
                            val adapter = context?.let {
                                EqSNNewAdapter(it, view.findViewById<TextView>(R.id.tvEqTip), equipmentsBean.powerbankList!!)
                            }
                            view.findViewById<NoGridView>(R.id.gvPower)
                                .adapter = adapter
                        } else {
                            view.findViewById<TextView>(R.id.tvNoSNList).visibility = android.view.View.VISIBLE
                        }
                    } else {
                        view.findViewById<TextView>(R.id.tvNoSNList).visibility = android.view.View.VISIBLE
                    }
                    requireView().findViewById<LinearLayout>(R.id.llContent).addView(view)
                }
            }
        }

        val isHaveData = i > 0
        // Zero lines and zero equipment hides every list and shows the empty layout instead.
        if (!isHaveData) {
            requireView().findViewById<LoadingLayout>(R.id.frame_loading).visibility = android.view.View.VISIBLE
            requireView().findViewById<LoadingLayout>(R.id.frame_loading).showEmpty()
            // The tip text is applied when the empty view inflates, not immediately.
            requireView().findViewById<LoadingLayout>(R.id.frame_loading)?.setOnEmptyInflateListener {
                it?.findViewById<TextView>(R.id.tvTipText)?.text = "暂无设备信息！"
            }
            requireView().findViewById<LinearLayout>(R.id.llContentLine).visibility = android.view.View.GONE
            requireView().findViewById<LinearLayout>(R.id.llContent).visibility = android.view.View.GONE
            requireView().findViewById<RelativeLayout>(R.id.llDevices).visibility = android.view.View.GONE
            isDeleteMerchant = true
            // The delete title is set first and then blanked in power detail, so only a non-power
            // empty merchant shows it.
            navMerDetail.modifyRightTitle("删除商户")
            if (isPowerDetail) {
                navMerDetail.modifyRightTitle("")
            }
        } else {
            // Visibility is restored explicitly so that a later call with data recovers from an
            // earlier empty state.
            requireView().findViewById<LoadingLayout>(R.id.frame_loading).visibility = android.view.View.GONE
            requireView().findViewById<LinearLayout>(R.id.llContentLine).visibility = android.view.View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llContent).visibility = android.view.View.VISIBLE
            requireView().findViewById<RelativeLayout>(R.id.llDevices).visibility = android.view.View.VISIBLE
            isDeleteMerchant = false
        }
    }

    override fun removeMerchantResultView(result: Boolean) {
    }

    override fun agentEqDetailDataBeenView(dataBeen: AgentEqDetailBeen) {
    }

    /**
     * Only success is handled. After a 300 ms delay the refresh event is posted and the host
     * activity finishes, after the toast has been shown.
     */
    override fun unbindEquipmentResultView(result: Boolean) {
        if (result) {
            showToast(resStr(R.string.unbind_success_tip))
            Handler().postDelayed({
                EventBus.getDefault().post(PedestalFragmentRefreshBus())
                activity?.finish()
            }, 300)
        }
    }

    //底座或电量柜详情确认后直接解绑，否则进入解绑设备页
    private fun getDataDetail() {
        // Handler for llDevices; activity!! throws if the fragment is detached when clicked.
        requireView().findViewById<RelativeLayout>(R.id.llDevices).click {
            if (isPedestalDetail || isPowerDetail) {
                DialogManagerUtils.getInstance().showTipResultPop(activity!!, resStr(R.string.eq_device_un_bind_tip), {
                    // The confirm callback sends mCode and eqAndSnId to the presenter, and the
                    // result returns through unbindEquipmentResultView. The cancel callback does
                    // nothing.
                    presenter.merchantUnbindEquipmentP(activity!!, mCode, eqAndSnId)
                }, {})
            } else {
                // The unbind page receives only the merchant code.
                startActivity<UnBindDeviceActivity>("mCode" to mCode)
            }
        }
    }

    /**
     * Builds one line-style row and appends it to llContentLine.
     */
    private fun addLineView(borrowCountString: String?, equipmentSnString: String?, eqModelString: String?, isLineOrPower: Boolean) {
        val view = LayoutInflater.from(context).inflate(R.layout.item_device_infor_1000_2, null)
        // Overwritten on every call, so after parseBean it holds the model of the last line-style
        // row.
        eqModel = eqModelString ?: ""
        // A null or empty borrow count is shown as 0 times.
        if (borrowCountString.isNullOrEmpty()) {
            view.findViewById<TextView>(R.id.tvBorrowCount).text = "0 ${resStr(R.string.times)}"
        } else {
            view.findViewById<TextView>(R.id.tvBorrowCount).text = "$borrowCountString ${resStr(R.string.times)}"
        }
        // Power detail relabels the row for a power bank SN.
        if (isPowerDetail) {
            view.findViewById<TextView>(R.id.tvLabel).text = "${resStr(R.string.sn_code_of_the_power_bank)}："
            //充电宝
        }
        view.findViewById<TextView>(R.id.tvDId).setText(equipmentSnString)

        if (devicesTime.isNotNullOrEmpty()) {
            view.findViewById<TextView>(R.id.tvTime).setText("铺货时间：$devicesTime")
        } else {
            view.findViewById<TextView>(R.id.tvTime).visibility = android.view.View.GONE
        }
        view.findViewById<TextView>(R.id.tvPopDevice).onClick {
            popDevices(equipmentSnString, eqModelString)
        }

        // Each call in parseBean passes true, so these rows never show the pop button even though
        // its click is wired.
        if (isLineOrPower) {
            view.findViewById<TextView>(R.id.tvPopDevice).visibility = android.view.View.GONE
        } else {
            view.findViewById<TextView>(R.id.tvPopDevice).visibility = android.view.View.VISIBLE
        }
        requireView().findViewById<LinearLayout>(R.id.llContentLine).addView(view)
    }

    /**
     * Opens the pop-up route, passing the model inside a ScanPwsByEqBeen and the equipment SN as a
     * separate string extra.
     */
    fun popDevices(equipmentSnString: String?, eqModelString: String?) {
        var civilBean = ScanPwsByEqBeen()
        // Model is the only field set on the bean; the SN travels separately as eqSNCode.
        civilBean.model = eqModelString
        ARouter.getInstance().build("/merchant/SpecifyDevicePopUpActivity").withSerializable("pwByEqBeen", civilBean as Serializable).withString("eqSNCode", equipmentSnString).navigation()
    }

    override fun delMerchantDialogTipView(msg: String) {
    }
}
