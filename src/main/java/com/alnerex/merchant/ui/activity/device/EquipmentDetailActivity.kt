/*
 * Shows the detail screen for a merchant, a base unit or a power bank, depending on the mode flags
 * read from the launch intent. initView sets labels, starts the request for the current mode
 * through the presenter, and wires buttons that open edit, charging, tariff and map screens or run
 * unbind and delete after a confirmation dialog. The response arrives in
 * merchantDetailDataBeenView. It stores the response, fills the merchant, rate, profit-share and
 * price fields, rebuilds the device row lists, and sets the right button title and the
 * isDeleteMerchant flag that the button handler reads. Result callbacks close the screen after a
 * successful unbind or delete, and bus events re-run the detail request.
 */
package com.alnerex.merchant.ui.activity.device

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.annotation.SuppressLint

import client.xiudian_overseas.base.ext.charReturnStr
import client.xiudian_overseas.base.ext.isNotNullOrEmpty
import client.xiudian_overseas.base.ext.onClick
import client.xiudian_overseas.base.ext.resStr
import client.xiudian_overseas.base.ext.strNoInformation
import client.xiudian_overseas.base.ext.strNoInformationMoney
import client.xiudian_overseas.base.ui.activity.BaseMvpActivity
import client.xiudian_overseas.base.util.CommonUtil

import com.alibaba.android.arouter.launcher.ARouter
import com.torsavan.provider.been.bus.EqDetailRefreshBus
import com.torsavan.provider.been.bus.EqDetailUnBindRefreshBus
import com.torsavan.provider.been.bus.MerchantListRefreshBus
import com.torsavan.provider.been.bus.MyMerchantRefreshBus
import com.torsavan.provider.been.bus.PedestalFragmentRefreshBus
import com.torsavan.provider.been.json.MerchantDetailBeen
import com.torsavan.provider.been.json.MerchantDetailDataBeen
import com.torsavan.provider.ui.DialogManagerUtils
import com.torsavan.provider.util.AmountUtils
import com.torsavan.provider.util.PictureUtil
import com.alnerex.merchant.MapUtil
import com.alnerex.merchant.R
import com.alnerex.merchant.been.json.AgentEqDetailBeen
import com.alnerex.merchant.mvp.merchant_detail.MerchantDetailPresenter
import com.alnerex.merchant.mvp.merchant_detail.MerchantDetailView
import com.alnerex.merchant.ui.adapter.EqSNAdapter

import kotlinx.android.synthetic.main.activity_equipment_detail.*
import kotlinx.android.synthetic.main.item_device_infor.view.*
import kotlinx.android.synthetic.main.item_device_infor_1000.view.*
import kotlinx.android.synthetic.main.item_shop_type.view.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.startActivity

/**
 * 商户详情
 */
class EquipmentDetailActivity : BaseMvpActivity<MerchantDetailView, MerchantDetailPresenter>(), MerchantDetailView {

    override fun initLayoutView(): Int = R.layout.activity_equipment_detail
    /**
     * Set by merchantDetailDataBeenView: true when the response listed no lines and no equipments.
     * The right button handler only reads it in merchant mode, because the base and power bank
     * checks come first.
     */
    var isDeleteMerchant = false
    /**
     * Base unit mode, read from the intent. It picks the request, the title and which sections
     * getDataDetail hides.
     */
    var isPedestalDetail = false
    /**
     * Power bank mode, read from the intent. Both flags are read from the same extras block, so a
     * caller can set both, and then both device branches of getDataDetail run.
     */
    var isPowerDetail = false
    /**
     * Latest response, passed as a serializable extra to the edit, tariff and rule screens. It
     * stays null until the first response, so a tap before that sends null.
     */
    private var merchantDataBeen: MerchantDetailDataBeen? = null
    /**
     * time, timeCode, top and unitPrice are the fallbacks sent to ModifyChargingActivity when the
     * matching merchantDataBeen value is null. top and unitPrice are always sent as strings, time
     * as a number and timeCode as a string.
     */
    private var time = 0
    private var timeCode = 0
    private var top = 0.0
    private var unitPrice = 0.0
    /**
     * Merchant code from the intent. Each response overwrites it, with merchant.code in merchant
     * mode or merchant.merchantCode in device modes, before the unbind, delete and edit actions
     * use it.
     */
    var mCode = ""
    /**
     * Device id used for the base and power bank detail requests and for unbinding. It is only
     * read from the intent when isPedestalDetail is present.
     */
    var eqAndSnId = ""
    private var eqModel = ""
    /**
     * Only set from equipment rows that go through the line-view path, and only forwarded to the
     * rule-adjust screen.
     */
    private var eqModelCode = ""
    private var costName = ""

    /**
     * Sends exactly one request per active mode and sets the title and section visibility for it.
     * The checks are separate ifs, so if both device flags are true both device requests are sent
     * and both sets of visibility changes apply, with the power bank ones last. The bus handlers
     * also call this to refresh the screen.
     */
    private fun getDataDetail() {
        if (!isPedestalDetail && !isPowerDetail) {
            llBaseName.visibility = View.GONE
            llBasePhone.visibility = View.GONE
            getPresenter().getAgentMerchantDetail(this, mCode)
        }
        if (isPedestalDetail) {
            navMerDetail.modifyTitle("底座详情")
            tvLineFeeType.text = "资费套餐"
            getPresenter().agentEquipmentDetailP(this, eqAndSnId)
            tvModifyInfo.visibility = View.GONE
            llProfit.visibility = View.GONE
            tvFix1000.visibility = View.GONE
            llIsRate.visibility = View.GONE
            linear_hasfr.visibility = View.VISIBLE
            llRate.visibility = View.GONE
            linear_fr_Style.visibility = View.VISIBLE
            linear_fr_bl.visibility = View.VISIBLE
            tvFixOther.visibility = View.GONE
        }
        if (isPowerDetail) {
            navMerDetail.modifyTitle("充电宝详情")
            getPresenter().agentPowerbankDetailP(this, eqAndSnId)
            llPriceStyle.visibility = View.VISIBLE
            llPowerPrice.visibility = View.VISIBLE
            llPowerTopPrice.visibility = View.VISIBLE
            rlContent1000.visibility = View.GONE
            llContent1000.visibility = View.GONE
            tvModifyInfo.visibility = View.GONE
            llProfit.visibility = View.GONE
            tvFixOther.visibility = View.GONE
        }
    }


    /**
     * Builds the two label texts from string resources with a full-width colon appended.
     */
    private fun languageSet() {
        //营业时间：
        tvEqDetailHours.text = "${resStr(this, R.string.opening_hours)}："
        //商户地址：
        tvMerchantAddressTitle.text = "${resStr(this, R.string.merchant_address)}："
    }

    /**
     * languageSet and getDataDetail run first, so the request starts before any click handler
     * exists. Every handler reads fields at click time, so it sees whatever the latest response
     * wrote.
     */
    override fun initView() {
        languageSet()
        getDataDetail()

        //右侧按钮：解绑设备或删除商户
        navMerDetail.setINavRightOnClick {
            // Device modes always unbind with both codes, whatever isDeleteMerchant holds. In
            // merchant mode, the response decides between delete (no devices) and opening
            // UnBindDeviceActivity. Each action runs only from the dialog's confirm lambda.
            if (isPedestalDetail || isPowerDetail) {
                DialogManagerUtils.getInstance().showTipResultPop(this, resStr(this, R.string.eq_device_un_bind_tip), { getPresenter().merchantUnbindEquipmentP(this, mCode, eqAndSnId) }) {}
            } else if (isDeleteMerchant) {
                DialogManagerUtils.getInstance().showTipResultPop(this, resStr(this, R.string.where_delete_merchant), { getPresenter().removeMerchantP(this, mCode) }) {}
            } else {
                //解绑设备
                startActivity<UnBindDeviceActivity>("mCode" to mCode)
            }
        }

        //修改商户
        onClick(tvModifyInfo) {
            // Opens the merchant edit route in update mode with the stored response and current
            // mCode. This button is hidden in both device modes.
            ARouter.getInstance().build("/distribution/AddMerchantActivity")
                .withSerializable("merchantDataBeen", merchantDataBeen)
                .withBoolean("isUpdateMerchantInfo", true)
                .withString("mCode", mCode)
                .navigation()
        }
        //调整计费
        onClick(tvFixOther) { startActivity<ModifyChargingActivity>(
            "merchantDataBeen" to merchantDataBeen,
            "mCode" to mCode,
            "top" to if (null == merchantDataBeen?.top) "$top" else merchantDataBeen?.top,
            "unitPrice" to if (null == merchantDataBeen?.unitPrice) "$unitPrice" else merchantDataBeen?.unitPrice,
            "time" to if (null == merchantDataBeen?.time) time else merchantDataBeen?.time,
            "isAddMerchantCharge" to true,
            "timeCode" to if (null == merchantDataBeen?.timedCode) "$timeCode" else "${merchantDataBeen?.timedCode}")
        }

        //选择资费
        onClick(tvChoiceCharge) {
            // Opens the tariff route in update mode. Only the stored response is passed, not
            // mCode.
            ARouter.getInstance().build("/distribution/ShopDistribution")
                .withSerializable("merchantDataBeen", merchantDataBeen)
                .withBoolean("isUpdate", true)
                .navigation()
        }
        //调整规则（需要商户编码）
        onClick(tvFix1000) {
            // Sends eqModel and eqModelCode as they stand after the last response. Before any
            // response, eqModel is the intent value and eqModelCode is empty.
            ARouter.getInstance().build("/distribution/LineSetMealActivity")
                .withSerializable("merchantDataBeen", merchantDataBeen)
                .withBoolean("isUpdateMeal", true)
                .withString("mCode", mCode)
                .withString("eqModel", eqModel)
                .withString("eqModelCode", eqModelCode)
                .navigation()
        }
        //地图导航
        onClick(llAddress) {
            // Map navigation needs latitude, longitude and the area text. If any of them is null,
            // return@let ends the click silently.
            merchantDataBeen?.merchant?.let {
                val lat = it.latitude ?: return@let
                val lng = it.longitude ?: return@let
                val address = it.provincialUrbanArea ?: return@let
                MapUtil.openGaoDeMap(this, lat, lng, address)
            }
        }
    }

    override fun initIntentData(intent: Intent) {
        // mCode keeps its empty default when the extra is absent or null.
        if (intent.hasExtra("mCode")) {
            mCode = intent.getStringExtra("mCode") ?: ""
        }
        // The device flags and id are read only when the isPedestalDetail extra exists. The id key
        // is "EqAndSnId", with a capital E.
        if (intent.hasExtra("isPedestalDetail")) {
            isPedestalDetail = intent.getBooleanExtra("isPedestalDetail", false)
            isPowerDetail = intent.getBooleanExtra("isPowerDetail", false)
            eqAndSnId = intent.getStringExtra("EqAndSnId")
        }
        if (intent.hasExtra("eqModel")) {
            eqModel = intent.getStringExtra("eqModel")
        }
    }

    override fun initViewInstanceState(savedInstanceState: Bundle?) {
        super.initViewInstanceState(savedInstanceState)
    }

    override fun createPresenter(): MerchantDetailPresenter = MerchantDetailPresenter()

    /**
     * Inflates one row for a line-type device and appends it to llContentLine, without clearing.
     * The caller clears the container first, so each response rebuilds the list once.
     */
    private fun addLineView(borrowCount: String?, equipmentSn: String?, model: String?) {
        //初始化view
        val view = LayoutInflater.from(this).inflate(R.layout.item_device_infor_1000, null)
        view.tvRentTitle.text = "${resStr(this, R.string.number_of_times_for_device_renting)}："

        // A side effect used by the caller: after a loop of rows, eqModel holds the model of the
        // last row shown here, with null turned into an empty string.
        eqModel = model ?: ""
        if (isPedestalDetail) {
            view.tvLabel.text = "设备SN码："
        } else {
            view.tvLabel.text = String.format(resStr(this, R.string.sn_code_model), model)
        }
        // A null or empty borrow count is shown as 0 followed by the localized unit. For example,
        // "5" shows as "5" plus that unit.
        if (borrowCount.isNullOrEmpty()) view.tvBorrowCount.text = "0 ${resStr(this, R.string.times)}" else view.tvBorrowCount.text = "$borrowCount ${resStr(this, R.string.times)}"
        // Runs after the mode-based label choice above, so in power bank mode this label always
        // wins.
        if (isPowerDetail) view.tvLabel.text = "${resStr(this, R.string.sn_code_of_the_power_bank)}："
        view.tvDId.text = equipmentSn

        //添加view
        llContentLine.addView(view)
    }

    /**
     * Fills the whole screen from one response and may run many times, because bus refreshes call
     * getDataDetail again. That is why every container is cleared and visibilities are set in both
     * directions. The order matters: rates and pricing are read first, then the rule list, then
     * the device rows, which update eqModel and the counters used by the last visibility and title
     * checks.
     */
    @SuppressLint("SetTextI18n")
    override fun merchantDetailDataBeenView(dataBeen: MerchantDetailDataBeen) {
        merchantDataBeen = dataBeen
        dataBeen.merchant?.let {
            tvShopName.text = charReturnStr(it.merchantName)
            tvBasePersonName.text = charReturnStr(it.contactsName)
            tvPersonName.text = strNoInformation(it.contactsName)
            tvBasePhone.text = strNoInformation(it.phone)
            tvPhone.text = strNoInformation(it.phone)
            tvTime.text = charReturnStr(it.businessHours)
            etIndustry.text = charReturnStr(it.profession)
            tvAddress.text = charReturnStr(it.provincialUrbanArea) + charReturnStr(it.street)
            PictureUtil.loadRoundImg(ivEqDetail, it.img, R.drawable.icon_loading_empty, this)
            setFrAndOrder(it)
            // Shown again on each response, so a section hidden by an earlier response can come
            // back. The rate checks below hide it again when no positive rate exists.
            linear_free.visibility = View.VISIBLE
            var showPlatformRateOnly = true
            // Examples: agent "1" with no platform rate shows only the agent rate. Agent "1" with
            // platform "0.5" shows both, with the platform suffix. Agent "0" with platform "0.5"
            // falls through to the platform-only branch. Both empty or zero hides the section.
            if (it.agentRate.isNotNullOrEmpty()) {
                showPlatformRateOnly = if (it.platformRate.isNotNullOrEmpty()) {
                    // toFloat() throws NumberFormatException on non-numeric text. showPlatformRateOnly stays true
                    // when the agent rate produced no text, so the platform-only branch below
                    // handles it.
                    if (it.agentRate!!.toFloat() > 0) {
                        val agentRate = it.agentRate ?: "0"
                        val platformRate: String = it.platformRate ?: "0"
                        tvFree.text = "${AmountUtils.saveOne(agentRate.toDouble())}%+${AmountUtils.saveOne(platformRate.toDouble())}%(平台手续费)"
                        false
                    } else {
                        true
                    }
                } else {
                    val agentRate = it.agentRate ?: "0"
                    tvFree.text = "${AmountUtils.saveOne(agentRate.toDouble())}%"
                    false
                }
            }
            if (showPlatformRateOnly) {
                if (it.platformRate.isNotNullOrEmpty()) {
                    if (it.platformRate!!.toFloat() > 0) {
                        val platformRate: String = it.platformRate ?: "0"
                        tvFree.text = "${AmountUtils.saveOne(platformRate.toDouble())}%(平台手续费)"
                    } else {
                        linear_free.visibility = View.GONE
                    }
                } else {
                    linear_free.visibility = View.GONE
                }
            }
            if (!isPedestalDetail && !isPowerDetail) {
                mCode = it.code ?: ""
                top = it.top ?: 0.0
                unitPrice = it.unitPrice ?: 0.0
                costName = it.costName ?: ""
                time = it.time ?: 0
                timeCode = it.timedCode ?: 0
            } else {
                mCode = it.merchantCode ?: ""
                if (dataBeen.top.isNotNullOrEmpty()) {
                    top = dataBeen.top!!.toDouble()
                }
                if (dataBeen.unitPrice.isNotNullOrEmpty()) {
                    unitPrice = dataBeen.unitPrice!!.toDouble()
                }
                if (dataBeen.time != null) {
                    time = dataBeen.time!!
                }
                if (dataBeen.timedCode != null) {
                    timeCode = dataBeen.timedCode!!
                }
                if (dataBeen.costName.isNotNullOrEmpty()) {
                    costName = dataBeen.costName ?: ""
                }
            }
        }
        // top and unitPrice are each formatted once and written to both the merchant and power
        // bank labels. The price style labels change only when costName is non-empty, so an empty
        // name leaves the earlier text in place.
        CommonUtil.saveTwo(top).strNoInformationMoney(this).let {
            CommonUtil.saveTwo(unitPrice).strNoInformationMoney(this).let {it1 ->
                costName.let { it2 ->
                    tvTopPrice.text = it
                    tvPowerPrice.text = it1
                    tvPrice.text = it1
                    tvPowerTopPrice.text = it
                    if (it2.isNotNullOrEmpty()) {
                        tvPriceStyle.text = it2
                        tvPowerPriceStyle.text = it2
                    }
                }
            }
        }
        llContent1000.removeAllViews()
        // && binds tighter than ||, so this means: a base unit whose eqModel is already "L1000",
        // or merchant mode. In base unit mode eqModel here is the intent value, or the value left
        // by the previous response, because the device loops below run later.
        if (isPedestalDetail && eqModel == "L1000" || !isPedestalDetail && !isPowerDetail) {
            if (null != dataBeen.chargeModel && dataBeen.chargeModel!!.size > 0) {
                rlContent1000.visibility = View.VISIBLE
                // Each rule row is numbered from 1 by index, so the first item shows "1", and the
                // text is the item's remark.
                for ((index, value) in dataBeen.chargeModel!!.withIndex()) {
                    val view = LayoutInflater.from(this).inflate(R.layout.item_shop_type, null)
                    view.tvEqTypeNum.text = "${index + 1}"; view.tvEqTypeNum.visibility = View.VISIBLE
                    view.tvEqType.text = "${value.remark}"
                    llContent1000.addView(view)
                }
            } else {
                rlContent1000.visibility = View.GONE
            }
        } else {
            rlContent1000.visibility = View.GONE
        }

        // Both device containers are cleared before rebuilding, so a refresh does not duplicate
        // rows.
        llContent.removeAllViews()
        llContentLine.removeAllViews()
        // isPowerS only changes when equipments is non-empty. A null or empty list leaves it true,
        // which hides the tip below.
        var isPowerS = true//没有设备或只有一台L1000设备
        var isAllLine = true//没有添加普通设备view
        var eqListSize = 0
        // Line rows count toward eqListSize and always use the line layout.
        dataBeen.lines?.let {
            if (it.size > 0) {
                eqListSize += it.size
                for (value in it) addLineView(value.borrowCount, value.equipmentSn, value.model)
            }
        }

        dataBeen.equipments?.let {
            if (it.size > 0) {
                eqListSize += it.size
                llOtherPrice.visibility = View.VISIBLE
                // Example: a single "L1000" gives true. Two devices, or one device of another
                // model, give false.
                isPowerS = it.size == 1 && it[0].model == "L1000"
                for (value in it) {
                    // In power bank mode every equipment, and in other modes each "L1000"
                    // equipment, goes through addLineView. Only the remaining rows get the grid
                    // layout and set isAllLine to false.
                    if (!isPowerDetail && value.model != "L1000") {
                        val view = LayoutInflater.from(this).inflate(R.layout.item_device_infor, null)
                        view.tvSNId.text = value.equipmentSn
                        if (isPedestalDetail) {
                            view.tvEqLabel.text = "设备SN码："
                        } else {
                            view.tvEqLabel.text = String.format(resStr(this, R.string.sn_code_model), value.model.toString())
                        }
                        view.tvSNTitle.text = "${resStr(this, R.string.sn_code_of_the_power_bank)}："
                        //加载SN页
                        view.tvNoSNList.visibility = View.GONE
                        // A null or empty power bank list shows the no-list text instead of
                        // setting an adapter on the grid.
                        val powerbankList = value.powerbankList
                        if (powerbankList != null && powerbankList.size > 0) {
                            val adapter = EqSNAdapter(this, powerbankList)
                            view.gvPower.adapter = adapter
                        } else {
                            view.tvNoSNList.visibility = View.VISIBLE
                        }
                        //添加view
                        llContent.addView(view)
                        isAllLine = false
                    } else {
                        eqModel = value.model ?: ""
                        eqModelCode = value.eqModelCode ?: ""
                        addLineView(value.borrowCount, value.equipmentSn, value.model)
                    }
                }
            }
        }

        if (eqModel != "L1000" && !isPowerDetail || !isAllLine) {
            if (isAllLine) llOtherPrice.visibility = View.GONE
            else {
                //其它充电宝
                if (top == 0.0) llOtherPrice.visibility = View.GONE else llOtherPrice.visibility = View.VISIBLE
            }
        } else {
            llOtherPrice.visibility = View.GONE
        }

        if (isPowerDetail) tvEqTip.visibility = View.GONE else {
            if (!isPowerS) tvEqTip.visibility = View.VISIBLE else tvEqTip.visibility = View.GONE
        }
        //商户物理删除提示
        if (eqListSize > 0) {
            isDeleteMerchant = false
            navMerDetail.modifyRightTitle("解绑设备")
            if (isPowerDetail) navMerDetail.modifyRightTitle("")
            if (isPedestalDetail) navMerDetail.modifyRightTitle("解除绑定")
        } else {
            isDeleteMerchant = true
            navMerDetail.modifyRightTitle(resStr(this, R.string.delete))
            if (isPowerDetail) navMerDetail.modifyRightTitle("")
        }
    }

    /**
     * Sets profit-share labels from proitType. "1" is treated as absolute and "2" as relative. Any
     * other value, or a total of rate plus relativeRate plus relativeValue that is not positive,
     * falls back to the no-share labels. For example, type "1" with rate "0" and the other two
     * null gives a sum of 0 and shows no share.
     */
    private fun setFrAndOrder(it: MerchantDetailBeen) {
        //设置分润
        val proitType = it.proitType
        var type = 0// 0-没有分润，1-绝对分润，2-相对分润
        if (proitType.isNotNullOrEmpty() && (proitType == "1" || proitType == "2")) {
            if (proitType == "1") {
                type = 1
                tvFreeName.text = "绝对分润"
                tvFR_Style.text = "绝对分润"
            } else if (proitType == "2") {
                type = 2
                tvFreeName.text = "相对分润"
                tvFR_Style.text = "相对分润"
            }
            if ((it.rate?.toDouble() ?: 0.0) + (it.relativeRate ?: 0.0) + (it.relativeValue ?: 0.0) <= 0) {
                type = 0
                setNOFr()
            }
        } else {
            setNOFr()
        }
        if (type == 1) {
            tvHasFR.text = "是"
            if (it.rate.isNotNullOrEmpty() && it.rate!!.toDouble() > 0) {
                var rt = (it.rate ?: "0").toDouble().toInt()
                tvFR.text = "${rt}%"
                tvFR_Bl.text = "${rt}%"
            }else{
                tvFR_Bl.text = "--"
            }
        } else if (type == 2) {
            // Here relativeRate is positive and so non-null, which keeps its toString from giving
            // the text "null". A null relativeValue becomes an empty string, which picks the
            // shorter format.
            if ((it.relativeRate ?: 0.0) > 0) {
                tvHasFR.text = "是"
                tvFR.text = getFrStr(it.relativeValue?.toInt()?.toString() ?: "", it.relativeRate?.toInt().toString())
                tvFR_Bl.text = getFrStr(it.relativeValue?.toInt()?.toString() ?: "", it.relativeRate?.toInt().toString())
            }else{
                tvFR_Bl.text = "--"
            }
        } else{
            setNOFr()
        }
        if (it.isSeeOrder == "1") tvLimit.text = "是" else tvLimit.text =
            "否"
    }

    //获取分润字符串
    private fun getFrStr(bl: String, proportion: String): String {
        // Example: bl "30" and proportion "50" give the relative 30%, share 50% wording. An empty
        // bl leaves only the share percentage.
        return if (bl.isNotNullOrEmpty()) {
            "相对${bl}%/分润${proportion}%"
        } else {
            "相对分润${proportion}%"
        }
    }

    /**
     * Resets all four profit-share labels to the "no" value and dashes. tvFR is not touched, so it
     * keeps its earlier text.
     */
    private fun setNOFr() {
        tvHasFR.text = "否"
        tvFreeName.text = "--"
        tvFR_Style.text = "--"
        tvFR_Bl.text = "--"
    }

    /**
     * Acts only on success: it shows a toast, tells merchant lists to refresh and closes. A false
     * result does nothing here.
     */
    override fun removeMerchantResultView(result: Boolean) {
        if (result) {
            showToast(resStr(this, R.string.merchant_delete_success))
            EventBus.getDefault().post(MyMerchantRefreshBus()) //刷新列表
            finish()
        }
    }

    override fun unbindEquipmentResultView(result: Boolean) {
        if (result) {
            showToast(resStr(this, R.string.unbind_success_tip))
            // The toast is shown first. The refresh event and finish run together 300 ms later on
            // the handler's looper.
            Handler().postDelayed({
                EventBus.getDefault().post(PedestalFragmentRefreshBus())
                finish()
            }, 300)
        }
    }

    /**
     * Shows the message in a one-button dialog only when the text is non-empty.
     */
    override fun delMerchantDialogTipView(msg: String) {
        if (msg.isNotNullOrEmpty()) DialogManagerUtils.getInstance().showTipContentOnePop(this, msg, {})
    }

    /**
     * Runs on the main thread because the handler touches views. It re-sends the request for the
     * current mode.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: EqDetailRefreshBus) {
        getDataDetail()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: EqDetailUnBindRefreshBus) {
        showToast(resStr(this, R.string.unbind_success))
        getDataDetail()
        EventBus.getDefault().post(MerchantListRefreshBus())
    }

    override fun agentEqDetailDataBeenView(dataBeen: AgentEqDetailBeen) {

    }

}
