/*
 * Shows one merchant's details in one of three modes set by fragment arguments: plain merchant,
 * pedestal entry or power bank entry. argumentsParam reads the arguments first. initView then
 * labels fields, wires click handlers and toggles rows for the mode. The public parseBean later
 * caches the bean and fills the texts, commission, profit share, prices, charge packages and the
 * other-equipment row. Click handlers read the cached bean and mCode to open edit screens, and the
 * phone editor reports back through onActivityResult with request code 7002. parseBean binds the
 * navigation bar's right button to a delete confirmation, and a successful delete closes the
 * activity.
 */
package com.alnerex.merchant.ui.fragment.merchant

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import client.xiudian_overseas.base.ext.charReturnStr
import client.xiudian_overseas.base.ext.isNotNullOrEmpty
import client.xiudian_overseas.base.ext.onClick
import client.xiudian_overseas.base.ext.resStr
import client.xiudian_overseas.base.ext.strNoInformation
import client.xiudian_overseas.base.ext.strNoInformationMoney
import client.xiudian_overseas.base.ui.fragment.BaseMvpFragment
import client.xiudian_overseas.base.util.CommonUtil
import client.xiudian_overseas.base.widget.NavigationBarView

import com.alibaba.android.arouter.launcher.ARouter
import com.torsavan.provider.been.bus.EqDetailRefreshBus
import com.torsavan.provider.been.bus.MyMerchantRefreshBus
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
import com.alnerex.merchant.ui.activity.device.ModifyChargingActivity
import com.alnerex.merchant.ui.activity.editphone.EditPhoneActivity

import java.io.Serializable

import kotlinx.android.synthetic.main.fragment_merchantdetail.view.*
import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.support.v4.startActivity

/**
 * 商户详情
 */
class MerchantDetailFragment : BaseMvpFragment<MerchantDetailView, MerchantDetailPresenter>(), MerchantDetailView {
    /**
     * Starts as the "mCode" argument, and parseBean replaces it with the merchant's code or
     * merchantCode. The edit screens, the phone editor and the delete request all send its current
     * value.
     */
    private var mCode = "" //商户code码

    /**
     * Together with isPowerDetail this picks the mode, and when both are false the screen treats
     * the merchant as a plain one. Both are assigned only in argumentsParam, so they stay fixed
     * for the fragment's life.
     */
    private var isPedestalDetail = false //是否为底座入口
    private var isPowerDetail = false //是否为充电宝入口
    private var eqAndSnId = "" //设备id（充电宝 特有）
    /**
     * Starts from the "eqModel" argument, which decides the pedestal charge-package list in
     * parseBean. addLineView and the equipment loop overwrite it, so the last line or matching
     * equipment processed wins. That value feeds the L1000 check for the other-equipment row and
     * the package editor.
     */
    private var eqModel = "" //机型（充电宝和底座详情特殊展示多套餐）

    /**
     * Null until parseBean runs; the click handlers use safe calls on it and forward it, possibly
     * null, to the edit screens.
     */
    private var merchantDataBeen: MerchantDetailDataBeen? = null
    /**
     * Filled only from matching equipments in parseBean and passed to the package editor; it stays
     * empty when none matches.
     */
    private var eqModelCode = "" //机型编码

    var navTitle: NavigationBarView? = null
    /**
     * Missing keys fall back to empty strings and false. Without arguments the screen therefore
     * runs in plain merchant mode with an empty mCode until parseBean supplies one.
     */
    override fun argumentsParam(arguments: Bundle) {
        mCode = arguments.getString("mCode", "")
        isPedestalDetail = arguments.getBoolean("isPedestalDetail", false)
        isPowerDetail = arguments.getBoolean("isPowerDetail", false)
        eqAndSnId = arguments.getString("EqAndSnId", "")
        eqModel = arguments.getString("eqModel", "")
    }

    override fun initViewInstanceState(savedInstanceState: Bundle?) {}

    /**
     * languageSet, initAddClick and getDataDetail all go through view!!, so the fragment's root
     * view must exist by the time initView runs.
     */
    override fun initView(view: View) {
        languageSet()
        initAddClick()
        //获取商户详情
        getDataDetail()
    }

    override fun lazyLoad() {}
    override fun createPresenter(): MerchantDetailPresenter {
        return MerchantDetailPresenter()
    }

    override fun initLayoutRes(): Int {
        return R.layout.fragment_merchantdetail
    }

    /**
     * Makes no request; it only shows or hides rows for the entry mode, and the data arrives
     * through parseBean. Plain merchants hide the base name and phone rows. Pedestals swap the fee
     * label and show the rate rows. Power banks show the price rows and hide the package and edit
     * controls.
     */
    private fun getDataDetail() {
        //设置隐藏***（人名和手机号）
        if (!isPedestalDetail && !isPowerDetail) { //商户不显示
            view!!.findViewById<View>(R.id.llBaseName).visibility = View.GONE
            view!!.findViewById<View>(R.id.llBasePhone).visibility = View.GONE
        }
        //底座
        if (isPedestalDetail) {
            // Inside with(view!!) the synthetic ids resolve on the root view, so llProfit and the
            // others are the same widgets found by findViewById elsewhere.
            with(view!!) {
                changeBar("底座详情")
                val tvLineFeeType = findViewById<TextView>(R.id.tvLineFeeType)
                tvLineFeeType.text = "资费套餐"
                val tvModifyInfo = findViewById<TextView>(R.id.tvModifyInfo)
                tvModifyInfo.visibility = View.GONE
                llProfit.visibility = View.GONE
                tvFix1000.visibility = View.GONE
                llIsRate.visibility = View.VISIBLE
                llRate.visibility = View.VISIBLE
                tvFixOther.visibility = View.GONE
            }
        }
        //充电宝
        if (isPowerDetail) {
            changeBar("充电宝详情")
            view!!.findViewById<View>(R.id.llPriceStyle).visibility = View.VISIBLE
            view!!.findViewById<View>(R.id.llPowerPrice).visibility = View.VISIBLE
            view!!.findViewById<View>(R.id.llPowerTopPrice).visibility = View.VISIBLE
            view!!.findViewById<View>(R.id.rlContent1000).visibility = View.GONE
            view!!.findViewById<View>(R.id.llContent1000).visibility = View.GONE
            view!!.findViewById<View>(R.id.tvModifyInfo).visibility = View.GONE
            view!!.findViewById<View>(R.id.llProfit).visibility = View.GONE
            view!!.findViewById<View>(R.id.tvFixOther).visibility = View.GONE
        }
    }

    /**
     * Sent to the charging cabinet editor as "isFR" and starts true. setFrAndOrder sets it true
     * for an absolute share or a relative share with a positive relativeRate, and setNOFr sets it
     * false.
     */
    var isFR = true

    /**
     * 设置ToolBar
     *
     * @param navMerDetail
     */
    fun setTitle(navMerDetail: NavigationBarView) {
        navTitle = navMerDetail
    }

    //解析并展示商户详情
    fun parseBean(
        dataBeen: MerchantDetailDataBeen,
        navMerDetail: NavigationBarView
    ) {
        // Caches the bean for the click handlers before any view work. Everything up to the
        // mode-specific price assignment needs a non-null merchant. When the merchant is null, the
        // price fields keep their earlier values, which start at zero, and the package, line and
        // equipment sections are still rendered from the top-level lists.
        merchantDataBeen = dataBeen
        val dataBeenNullM = dataBeen.merchant
        if (dataBeenNullM != null) {
            with(view!!) {
                // The contact name and phone each fill two widgets. One sits in the base rows that
                // getDataDetail hides for plain merchants, the other in the plain rows.
                tvShopName.text = charReturnStr(dataBeenNullM.merchantName)
                tvBasePersonName.text = charReturnStr(dataBeenNullM.contactsName)
                tvPersonName.text = strNoInformation(dataBeenNullM.contactsName)
                tvBasePhone.text = strNoInformation(dataBeenNullM.phone)
                tvPhone.text = strNoInformation(dataBeenNullM.phone)
                tvPhoneEdit.text = "手机号：" + strNoInformation(dataBeenNullM.phone)
                tvTime.text = charReturnStr(dataBeenNullM.businessHours)
                etIndustry.text =
                    charReturnStr(dataBeenNullM.profession)
                tvAddress.text =
                    charReturnStr(dataBeenNullM.provincialUrbanArea) + charReturnStr(
                        dataBeenNullM.street
                    )
                ivEqDetail.let {
                    // merchant!! is the same object as dataBeenNullM, already checked non-null
                    // above.
                    PictureUtil.loadRoundImg(it, dataBeen.merchant!!.img, R.drawable.icon_loading_empty, activity)
                }
            }
            //分润及是否可查看订单
            setFrAndOrder(dataBeenNullM)
            //免佣比例
            view!!.findViewById<View>(R.id.linear_free).visibility = View.VISIBLE
            // Decides the commission row. A non-empty agentRate above 0 with a platformRate shows
            // "agent%+platform%(平台手续费)". A non-empty agentRate with no platformRate shows only the
            // agent rate, even when that rate is 0. Every other case sets showPlatformRateOnly and falls
            // through to the platform-only branch below.
            var showPlatformRateOnly: Boolean
            if(dataBeenNullM.agentRate.isNotNullOrEmpty()){//判断代理返佣比例
                if(dataBeenNullM.platformRate.isNotNullOrEmpty()){
                    if(dataBeenNullM.agentRate!!.toFloat() > 0){
                        var agentRate = (dataBeenNullM.agentRate?:"0").toDouble()
                        var platformRate = (dataBeenNullM.platformRate?:"0").toDouble()
                        view!!.findViewById<TextView>(R.id.tvFree).text =
                            AmountUtils.saveOne(agentRate).toString() + "%+" +
                            AmountUtils.saveOne(platformRate).toString() + "%(平台手续费)"
                        showPlatformRateOnly = false
                    }else{
                        showPlatformRateOnly = true
                    }
                }else{
                    var agentRate = (dataBeenNullM.agentRate?:"0").toDouble()
                    view!!.findViewById<TextView>(R.id.tvFree).text =
                        AmountUtils.saveOne(agentRate).toString() + "%"
                    showPlatformRateOnly = false
                }
            }else{//代理商返佣比例为空
                showPlatformRateOnly = true
            }
            if (showPlatformRateOnly) {
                // This platform-only branch hides linear_free, which was shown unconditionally
                // above, when platformRate is missing, empty, zero or negative.
                if(dataBeenNullM.platformRate.isNotNullOrEmpty()){//判断平台返佣
                    if(dataBeenNullM.platformRate!!.toFloat() > 0) {
                        var platformRate = (dataBeenNullM.platformRate?:"0").toDouble()
                        view!!.findViewById<TextView>(R.id.tvFree).text =
                            AmountUtils.saveOne(platformRate).toString() + "%" + "(平台手续费)"
                    }else{
                        view!!.findViewById<View>(R.id.linear_free).visibility = View.GONE
                    }
                }else{
                    view!!.findViewById<View>(R.id.linear_free).visibility = View.GONE
                }
            }
            // Plain merchants carry the code and prices on the merchant object, with nulls
            // becoming 0 or empty. Pedestal and power entries take merchantCode from the merchant
            // and the prices from the top-level bean.
            if (!isPedestalDetail && !isPowerDetail) {//从正常商户进入
                mCode = dataBeenNullM.code?:""
                top = dataBeenNullM.top?:0.0
                unitPrice = dataBeenNullM.unitPrice?:0.0
                costName = dataBeenNullM.costName?:""
                time = dataBeenNullM.time?:0
                timeCode = dataBeenNullM.timedCode?:0
            } else {//从底座或充电宝入口进入获取赋值
                mCode = dataBeenNullM.merchantCode?:""
                // The top-level top and unitPrice are strings, parsed only when non-empty.
                // Otherwise each field keeps whatever value it held, zero or empty on the first
                // call, and the same holds for time, timedCode and costName.
                if(dataBeen.top.isNotNullOrEmpty()){
                    top = dataBeen.top!!.toDouble()
                }
                if(dataBeen.unitPrice.isNotNullOrEmpty()){
                    unitPrice = dataBeen.unitPrice!!.toDouble()
                }
                dataBeen.time?.let {
                    time = it
                }
                dataBeen.timedCode?.let {
                    timeCode = it
                }
                dataBeen.costName?.let {
                    if(it.isNotNullOrEmpty()){
                        costName = it
                    }
                }
            }

        }
        // Both texts need a context. CommonUtil.saveTwo and strNoInformationMoney format the
        // stored numbers, and the same two strings fill the plain and power price rows.
        val sTop: String? = context?.let { CommonUtil.saveTwo(top).strNoInformationMoney(it) }
        val sUnitPrice: String? = context?.let { CommonUtil.saveTwo(unitPrice).strNoInformationMoney(it) }
        var powerStyleName = costName
        view!!.findViewById<TextView>(R.id.tvTopPrice).text = sTop.toString()
        view!!.findViewById<TextView>(R.id.tvPowerPrice).text = sUnitPrice.toString()
        view!!.findViewById<TextView>(R.id.tvPrice).text = sUnitPrice.toString()
        view!!.findViewById<TextView>(R.id.tvPowerTopPrice).text = sTop.toString()
        // An empty costName leaves both price style texts untouched.
        if (powerStyleName.isNotNullOrEmpty()) {
            view!!.findViewById<TextView>(R.id.tvPriceStyle).text = powerStyleName
            view!!.findViewById<TextView>(R.id.tvPowerPriceStyle).text = powerStyleName
        }
        //价格套餐显示
        view!!.findViewById<LinearLayout>(R.id.llContent1000).removeAllViews()
        // Packages show for plain merchants and for pedestals whose eqModel is L1000; on the first
        // call eqModel is still the argument value here. Power entries never show them.
        if ((isPedestalDetail && eqModel == "L1000") || (!isPedestalDetail && !isPowerDetail)) {
            val chargeModelBeen = dataBeen.chargeModel
            if (chargeModelBeen != null) {
                if (chargeModelBeen.size > 0) {
                    view!!.findViewById<View>(R.id.rlContent1000).visibility = View.VISIBLE
                    for ((index, item) in chargeModelBeen.withIndex()) {
                        // Rows are numbered from one: index 0 displays "1" and index 2 displays
                        // "3".
                        val indexIA = index + 1
                        // Inflated with no parent, so the row's layout params are decided when
                        // addView attaches it to llContent1000.
                        val itemView = LayoutInflater.from(activity).inflate(R.layout.item_shop_type, null)
                        itemView.findViewById<TextView>(R.id.tvEqTypeNum).text = "$indexIA"
                        itemView.findViewById<TextView>(R.id.tvEqTypeNum).visibility = View.VISIBLE
                        itemView.findViewById<TextView>(R.id.tvEqType).text = item.remark.toString()
                        view!!.findViewById<LinearLayout>(R.id.llContent1000).addView(itemView)
                    }
                } else {
                    view!!.findViewById<View>(R.id.rlContent1000).visibility = View.GONE
                }
            } else {
                view!!.findViewById<View>(R.id.rlContent1000).visibility = View.GONE
            }
        } else {
            view!!.findViewById<View>(R.id.rlContent1000).visibility = View.GONE
        }
        //线控显示
        var lineCount = 0
        // lineCount starts with the number of lines, and each line also overwrites eqModel through
        // addLineView. A null or empty list leaves the count at zero.
        dataBeen.lines?.let { it ->
            if (it.isNotEmpty()) {
                lineCount = it.size
                it.forEach {
                    addLineView(it.borrowCount,it.equipmentSn,it.model)
                }
            }
        }
        //其他设备显示
        var showOther = true
        // Each equipment adds to lineCount. In power mode every equipment goes through
        // addLineView. Otherwise only L1000 ones update eqModel and eqModelCode, and any other
        // model clears showOther.
        dataBeen.equipments?.run {
            if (this.isNotEmpty()) {
                lineCount = lineCount + this.size
                view!!.findViewById<LinearLayout>(R.id.llOtherPrice).visibility = View.VISIBLE
                if(this.size == 1){
                    if(this.get(0).model == "L1000"){
                    }
                }
                this.forEach {
                    if(isPowerDetail || it.model == "L1000"){
                        eqModel = it.model?:""
                        eqModelCode = it.eqModelCode?:""
                        addLineView(it.borrowCount,it.equipmentSn,it.model)
                    }else{
                        showOther = false
                    }
                }
            }
        }
        // The visibility set in the loop above is always replaced here. llOtherPrice ends up
        // visible only when some equipment was neither L1000 nor in power mode and top is
        // non-zero. For example, one model "X" with top 3.0 shows it, the same with top 0.0 hides
        // it, and an all-L1000 list hides it.
        if ((eqModel == "L1000" || isPowerDetail) && showOther) {
            view!!.findViewById<View>(R.id.llOtherPrice).visibility = View.GONE
        } else {
            if (!showOther) {
                val isShowOther = (top != 0.0)
                if (isShowOther) {
                    view!!.findViewById<View>(R.id.llOtherPrice).visibility = View.VISIBLE
                } else {
                    view!!.findViewById<View>(R.id.llOtherPrice).visibility = View.GONE
                }
            } else {
                view!!.findViewById<View>(R.id.llOtherPrice).visibility = View.GONE
            }
        }
        //线控或者其他设备数量为0，可以删除商户
        isDeleteMerchant = lineCount.toInt() <= 0
        //删除-底座-充电宝
        navMerDetail.setINavRightOnClick {
            // The handler is rebound on every parseBean call. delect only asks for confirmation,
            // and confirming sends the mCode current at that moment.
            delect()
        }
    }

    /**
     * parseBean sets this to true when the lines and equipments together number zero; two lines
     * and one equipment give three and false.
     */
    private var isDeleteMerchant = false

    /**
     * parseBean fills these, and they feed the price texts. They are also the fallbacks sent to
     * the charging editor when the cached bean lacks top, unitPrice, time or timedCode. The zero
     * and empty defaults stand until then.
     */
    private var top = 0.0
    private var unitPrice = 0.0
    private var time = 0
    private var timeCode = 0
    private var costName = ""

    fun changeBar(string: String) {

    }

    //renew 续借次数
    //data  序列号，线控或者其他设备
    private fun addLineView(renew : String?,data: String?,model: String?) {
        // Only records the model, empty for null, so the last call in parseBean decides eqModel.
        eqModel = model?:""
    }

    private fun initAddClick() {
        view!!.apply {
            // Opens the merchant editor by route with the cached bean in update mode; the cast
            // passes a null bean on as a null extra.
            onClick(tvModifyInfo) {//编辑
                ARouter.getInstance().build("/distribution/AddMerchantActivity")
                    .withSerializable(
                        "merchantDataBeen",
                        merchantDataBeen as Serializable?
                    )
                    .withBoolean("isUpdateMerchantInfo", true)
                    .withString("mCode", mCode)
                    .navigation()
            }
            // Each value prefers the cached bean's field and falls back to the fragment's own
            // copy. top, unitPrice and timeCode go out as strings either way, while time stays an
            // Int. The top fallback is qualified with this@MerchantDetailFragment because inside
            // view!!.apply a bare top would resolve to the View's own top property.
            onClick(tvFixOther) {//修改上架
                startActivity<ModifyChargingActivity>(
                    "merchantDataBeen" to merchantDataBeen,
                    "mCode" to mCode,
                    "top" to if (merchantDataBeen?.top == null) {
                        "${this@MerchantDetailFragment.top}"
                    } else {
                        merchantDataBeen?.top
                    },
                    "unitPrice" to if (merchantDataBeen?.unitPrice == null) {
                        "$unitPrice"
                    } else {
                        merchantDataBeen?.unitPrice
                    },
                    "time" to if (merchantDataBeen?.time == null) {
                        time
                    } else {
                        merchantDataBeen?.time
                    },
                    "isAddMerchantCharge" to true,
                    "timeCode" to if (merchantDataBeen?.timedCode == null) {
                        "$timeCode"
                    } else {
                        "${merchantDataBeen?.timedCode}"
                    }
                )
            }
            // isFR tells the cabinet editor whether a profit share applies, as last set by
            // setFrAndOrder or setNOFr.
            onClick(tvChoiceCharge) {//修改充电柜
                ARouter.getInstance().build("/distribution/ShopDistribution")
                    .withSerializable("merchantDataBeen", merchantDataBeen as Serializable?)
                    .withBoolean("isUpdate", true)
                    .withBoolean("isFR", isFR)
                    .navigation()
            }
            // Only a non-empty stored phone opens the editor, and request code 7002 routes its
            // result to updatePhone through onActivityResult. An empty number shows a toast
            // instead.
            onClick(llPhoneEdit) {//更改手机号
                val phone = merchantDataBeen?.merchant?.phone
                if (phone.isNotNullOrEmpty()) {
                    val intent = Intent()
                    intent.setClass(this@MerchantDetailFragment.context, EditPhoneActivity::class.java)
                    intent.putExtra("phone", phone)
                    intent.putExtra("mCode", mCode)
                    startActivityForResult(intent, 7002)
                } else {
                    Toast.makeText(requireActivity(), "被修改手机号不能为空", Toast.LENGTH_SHORT).show()
                }
            }
            // Sends eqModel and eqModelCode as the last parseBean call left them, so the editor
            // gets the last L1000 or line model seen.
            onClick(tvFix1000) {//修改套餐
                ARouter.getInstance().build("/distribution/LineSetMealActivity")
                    .withSerializable(
                        "merchantDataBeen",
                        merchantDataBeen as Serializable?
                    )
                    .withBoolean("isUpdateMeal", true)
                    .withString("mCode", mCode)
                    .withString("eqModel", eqModel)
                    .withString("eqModelCode", eqModelCode)
                    .navigation()
            }
            // The map opens only when latitude, longitude and the area text are all present; the
            // street is not part of the address passed on.
            onClick(llAddress) {
                val latitude = merchantDataBeen?.merchant?.latitude
                val longitude = merchantDataBeen?.merchant?.longitude
                val address = merchantDataBeen?.merchant?.provincialUrbanArea
                if(latitude != null && longitude != null && address != null){
                    MapUtil.openGaoDeMap(activity, latitude, longitude, address)
                }
            }
        }
    }

    /**
     * The text change runs in a post on tvPhoneEdit, so it happens on that view's UI queue after
     * onActivityResult returns. It then posts EqDetailRefreshBus to EventBus subscribers.
     */
    fun updatePhone(data: Intent?) {
        view!!.findViewById<TextView>(R.id.tvPhoneEdit)?.post {
            with(data) {
                val phone = data?.getStringExtra("newPhone")
                view!!.findViewById<TextView>(R.id.tvPhoneEdit).text = "手机号：$phone"

                EventBus.getDefault().post(EqDetailRefreshBus())
            }
        }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only successful results are handled, and only request code 7002 is mapped.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                //更改手机号
                7002 -> updatePhone(data)
            }
        }
    }

    override fun merchantDetailDataBeenView(dataBeen: MerchantDetailDataBeen) {

    }

    /**
     * 处理语言
     */
    private fun languageSet() {
        // Labels come from string resources with a full-width colon appended, so they follow the
        // app's language.
        view!!.findViewById<TextView>(R.id.tvEqDetailHours).text =
            "${resStr(this@MerchantDetailFragment, R.string.opening_hours)}："
        view!!.findViewById<TextView>(R.id.tvMerchantAddressTitle).text =
            "${resStr(this@MerchantDetailFragment, R.string.merchant_address)}："
    }

    /**
     * Decides the profit-share kind f: proitType "1" is absolute, "2" is relative, and anything
     * else is none. A kind drops back to none when rate, relativeRate and relativeValue sum to
     * zero or less, for example proitType "1" with rate "0" and no relative values.
     */
    private fun setFrAndOrder(dataBeenNullM: MerchantDetailBeen) {
        var f = 0//0为没有分润,1为绝对分润，2为相对分润
        if (dataBeenNullM.proitType.isNotNullOrEmpty() && (dataBeenNullM.proitType == "1" || dataBeenNullM.proitType == "2")) {
            if (dataBeenNullM.proitType == "1") {
                f = 1
                view!!.findViewById<TextView>(R.id.tvFreeName).text = "绝对分润"
                view!!.findViewById<TextView>(R.id.tvFR_Style).text = "绝对分润"
            } else if (dataBeenNullM.proitType == "2") {
                f = 2
                view!!.findViewById<TextView>(R.id.tvFreeName).text = "相对分润"
                view!!.findViewById<TextView>(R.id.tvFR_Style).text = "相对分润"
            }
            if (((dataBeenNullM.rate?.toDouble() ?: 0.0) + (dataBeenNullM.relativeRate
                    ?: 0.0) + (dataBeenNullM.relativeValue ?: 0.0)) <= 0
            ) {
                setNOFr()
                f = 0
            }
        } else {
            setNOFr()
        }
        if (f == 1) {//绝对分润
            view!!.findViewById<TextView>(R.id.tvHasFR).text = "是"
            isFR = true
            // The absolute rate is truncated to a whole percent: rate "12.7" shows "12%".
            if (dataBeenNullM.rate.isNotNullOrEmpty() && (dataBeenNullM.rate?.toDouble() ?: 0.0) > 0) {
                val nRate: String = dataBeenNullM.rate?:"0"
                view!!.findViewById<TextView>(R.id.tvFR).text = "${nRate.toDouble().toInt()}%"
                view!!.findViewById<TextView>(R.id.tvFR_Bl).text = "${nRate.toDouble().toInt()}%"
            } else {
                view!!.findViewById<TextView>(R.id.tvFR_Bl).text = "--"
            }
        } else if (f == 2) {//相对分润
            // For example, relativeValue 30.0 and relativeRate 20.0 give "相对30%/分润20%". With no
            // relativeValue, getFrStr gets "" and gives "相对分润20%".
            if ((dataBeenNullM.relativeRate ?: 0.0) > 0) {
                view!!.findViewById<TextView>(R.id.tvHasFR).text = "是"
                isFR = true
                view!!.findViewById<TextView>(R.id.tvFR).text =
                    getFrStr(
                        dataBeenNullM.relativeValue?.toInt()?.toString() ?: "",
                        dataBeenNullM.relativeRate?.toInt().toString()
                    )
                view!!.findViewById<TextView>(R.id.tvFR_Bl).text = getFrStr(
                    dataBeenNullM.relativeValue
                        ?.toInt()
                        ?.toString() ?: "", dataBeenNullM.relativeRate?.toInt().toString()
                )
            } else {
                view!!.findViewById<TextView>(R.id.tvFR_Bl).text = "--"
            }
        } else {
            setNOFr()
        }
        //是否可查看订单
        view!!.findViewById<TextView>(R.id.tvLimit).text =
            if ("1" == dataBeenNullM.isSeeOrder) "是" else "否"
    }

    /**
     * An empty s picks the short form, and s2 is printed in both forms.
     */
    private fun getFrStr(s: String, s2: String): String {
        return if (!s.isNotNullOrEmpty()) {
            "相对分润$s2%"
        } else {
            "相对${s}%/分润$s2%"
        }
    }

    /**
     * Writes "否" or "--" to every profit-share text and clears isFR. It only writes fixed values,
     * so setFrAndOrder can call it more than once for the same bean.
     */
    private fun setNOFr() {
        view!!.findViewById<TextView>(R.id.tvHasFR).text = "否"
        view!!.findViewById<TextView>(R.id.tvFreeName).text = "--"
        view!!.findViewById<TextView>(R.id.tvFR_Style).text = "--"
        view!!.findViewById<TextView>(R.id.tvFR_Bl).text = "--"
        isFR = false
    }

    override fun agentEqDetailDataBeenView(dataBeen: AgentEqDetailBeen) {

    }

    /**
     * Only success is handled: a toast, a MyMerchantRefreshBus post for EventBus subscribers, and
     * the hosting activity finishing.
     */
    override fun removeMerchantResultView(result: Boolean) {
        if (result) {
            showToast(resStr(this@MerchantDetailFragment, R.string.merchant_delete_success))
            EventBus.getDefault().post(MyMerchantRefreshBus())
            activity?.finish()
        }
    }

    override fun unbindEquipmentResultView(result: Boolean) {

    }

    override fun delMerchantDialogTipView(msg: String) {
        // Shows the presenter's message in a one-button dialog whose action does nothing.
        activity?.let { DialogManagerUtils.getInstance().showTipContentOnePop(it, msg, {}) }
    }

    /**
     * 删除商户
     */
    private fun delect() {
        // Does nothing when the fragment has no activity. Confirming passes the activity and the
        // current mCode to removeMerchantP, and the outcome comes back through
        // removeMerchantResultView.
        activity?.let {
            DialogManagerUtils.getInstance().showTipResultPop(
                it,
                resStr(this@MerchantDetailFragment, R.string.where_delete_merchant),
                { presenter.removeMerchantP(it, mCode) },
                { })
        }
    }
}
