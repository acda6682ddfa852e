/*
 * A screen that collects a merchant's contact name, phone, extra withdrawal fee and profit-share
 * settings, either to distribute devices to a new merchant or to change the profit share of an
 * already bound one. initIntentData fills the shared state (request bean, SN codes, isFR,
 * isUpdate, merchant data), and initView reads it, so initView relies on that state being set
 * first. initView asks the presenter for the platform fee and the agent's own ratio; the replies
 * arrive through getPlatFormRateView and getAgentActualOwnerRatioView and set mPlatformRate and
 * agentProitRate. On a button click, merchantRate checks the inputs against those values and
 * writes them into addMerchantHttpBeen, then a modify or add request is sent, and the outcome
 * comes back through modifyMerchantProfitRateView or distributionShopView.
 */
package com.alnerex.distribution.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.Switch
import android.widget.TextView

import client.xiudian_overseas.base.app.ActivityManager
import client.xiudian_overseas.base.ext.butCanOnClic
import client.xiudian_overseas.base.ext.enable
import client.xiudian_overseas.base.ext.formatToDoubleRuleNo
import client.xiudian_overseas.base.ext.isNotNullOrEmpty
import client.xiudian_overseas.base.ext.onClick
import client.xiudian_overseas.base.ext.resStr
import client.xiudian_overseas.base.ui.activity.BaseMvpActivity
import client.xiudian_overseas.base.util.TextWatcherUtils
import client.xiudian_overseas.base.widget.ContainsEmojiEditText
import client.xiudian_overseas.base.widget.NavigationBarView

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.fastjson.JSON
import com.torsavan.provider.been.bus.EqDetailRefreshBus
import com.torsavan.provider.been.json.MerchantDetailDataBeen
import com.torsavan.provider.common.EditContentUtil
import com.torsavan.provider.ext.setEditTextInputSpaceAndSpeChatAndLength
import com.torsavan.provider.ui.DialogManagerUtils
import com.alnerex.distribution.R
import com.alnerex.distribution.been.http.AddMerchantHttpBeen
import com.alnerex.distribution.been.http.ModifyMerchantProfitHttpBeen
import com.alnerex.distribution.mvp.shop_distribution.ShopDistributionPresenter
import com.alnerex.distribution.mvp.shop_distribution.ShopDistributionView
import com.alnerex.distribution.widget.ShareInTheBenefitNewView

import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.internals.AnkoInternals

@Route(path = "/distribution/ShopDistribution")
class ShopDistributionNewActivity : BaseMvpActivity<ShopDistributionView, ShopDistributionPresenter>(), ShopDistributionView {
    /**
     * Request bean for a new merchant, taken from the "addMerchant" extra; in update mode a fresh
     * instance replaces it on every click so that merchantRate has an object to write into.
     */
    private var addMerchantHttpBeen: AddMerchantHttpBeen? = null
    /**
     * SN codes from the intent, forwarded unchanged to LineSetMealActivity on the L1000 path.
     */
    private var snCodes: String = ""

    /**
     * Code of the merchant being edited, copied from merchantDataBeen and sent as the first field
     * of the modify request; stays "" when no merchant data was passed.
     */
    private var mCode: String = ""
    private var btCommon: Button? = null
    /**
     * Platform withdrawal fee rate; only getPlatFormRateView writes it, and only for a rate above
     * 0, so it stays "" until then and is sent as "".
     */
    private var mPlatformRate: String = ""
    /**
     * Upper bound for absolute rates and relative values in merchantRate; its default "0" rejects
     * any positive entry until getAgentActualOwnerRatioView supplies a value.
     */
    private var agentProitRate: String = "0"
    /**
     * Holds the existing merchant's stored rate, written only by merchantFreeBeen.
     */
    private var agentProitRateBack: Double = 0.0
    /**
     * Whether profit sharing applies; defaults to true, can be overridden by the "isFR" extra and
     * then follows the switch.
     */
    private var isFR: Boolean = true
    /**
     * Last raw values read from the share view by merchantRate; they may be null or empty.
     */
    private var relativeRate: String? = null
    private var relativeValue: String? = null
    private var absolutelyRate: String? = null

    /**
     * Chooses between the modify path and the add path in the click handler.
     */
    private var isUpdate: Boolean = false
    /**
     * "1" when the open order-limit radio is checked, "2" otherwise; only the modify path sends
     * it, the add path reads the share view instead.
     */
    private var isOpenOrderLimit: String = "2"
    private var merchantDataBeen: MerchantDetailDataBeen? = null
    /**
     * Profit type of the existing merchant, filled from merchant data in merchantFreeBeen.
     */
    private var profitType:String = ""

    private var tvSelfFreeAgent: TextView? = null
    private var tvAgentTip: TextView? = null
    private var editFreeAgent: ContainsEmojiEditText? = null

    override fun initLayoutView(): Int {
        return R.layout.activity_shop_distribution2
    }


    override fun initView() {
        // Registers this screen as a child activity so that cleanChildStackActivity, called after
        // a successful distribution, can close it.
        ActivityManager.getInstance().addChildActivity(this)
        findViewById<RadioGroup>(R.id.groupOrder2)?.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.rbOpenOrderLimitOut -> {
                    isOpenOrderLimit = "1"
                }
                R.id.rbCloseOrderLimitOut -> {
                    isOpenOrderLimit = "2"
                }
            }
        }
        btCommon = findViewById<Button>(R.id.btCommon)
        // L1000 devices lead on to a further screen, so the button reads "next step"; every other
        // model submits directly from here.
        if (addMerchantHttpBeen != null) {
            when (addMerchantHttpBeen?.eqModel) {
                "L1000" -> {
                   btCommon?.text = "下一步"
                }
                else -> {
                    btCommon?.text = "提交"
                }
            }
        }

        tvSelfFreeAgent = findViewById<TextView>(R.id.tvSelfFreeAgent)
        tvAgentTip = findViewById<TextView>(R.id.tvAgentTip)
        editFreeAgent = findViewById<ContainsEmojiEditText>(R.id.editFreeAgent)
        editFreeAgent?.addTextChangedListener(object : TextWatcherUtils() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                super.onTextChanged(s, start, before, count)
                EditContentUtil.keepAmount(s!!, editFreeAgent!!, 1)
            }
        })
        // Both results come back asynchronously through the view callbacks; until they do, the fee
        // stays "" and the rate ceiling "0".
        presenter.getPlatFormFeeP(this)
        presenter.getAgentActualOwnerRatioP(this)
        btCommon!!.enable()

        butCanOnClic(
                findViewById<ContainsEmojiEditText>(R.id.etPersonName),
                findViewById<ContainsEmojiEditText>(R.id.etPhone),
                btCommon!!)
        butCanOnClic(
                findViewById<ContainsEmojiEditText>(R.id.etPhone),
                findViewById<ContainsEmojiEditText>(R.id.etPersonName),
                btCommon!!)
        // Prefills the form from the bound merchant before any click, which also sets
        // isOpenOrderLimit for the deferred radio restore in initViewAfter.
        if (isUpdate) {
            merchantFreeBeen()
        }
        onClick(btCommon!!) {
            if (isUpdate) {
                // No bean comes from the intent in update mode, and merchantRate dereferences it
                // with !!, so a blank one is created first and only used to collect values for the
                // modify request.
                addMerchantHttpBeen = AddMerchantHttpBeen()
                if (merchantRate()) {
                    addMerchantHttpBeen?.contactsName = findViewById<ContainsEmojiEditText>(R.id.etPersonName).text.toString().trim()
                    addMerchantHttpBeen?.phone = findViewById<ContainsEmojiEditText>(R.id.etPhone).text.toString().trim()
                    addMerchantHttpBeen?.isSeeOrder = isOpenOrderLimit.toString()
                    val modifyMerchantProfitHttpBeen = ModifyMerchantProfitHttpBeen(
                            mCode,
                            findViewById<ContainsEmojiEditText>(R.id.etPersonName)?.text.toString().trim(),
                            findViewById<ContainsEmojiEditText>(R.id.etPhone)?.text.toString().trim(),
                            addMerchantHttpBeen?.relativeRate?:"",
                            addMerchantHttpBeen?.absoluteRate?:"",
                            mPlatformRate,
                            editFreeAgent?.text.toString().trim(),
                            if (isFR) addMerchantHttpBeen?.profitType?:"" else "",
                            addMerchantHttpBeen?.relativeValue ?:"",
                            addMerchantHttpBeen?.isSeeOrder?:""

                    )

                    // A true result from showEditTip stops submission.
                    if (presenter.showEditTip(addMerchantHttpBeen)) return@onClick
                    presenter.modifyMerchantProfitP(this, modifyMerchantProfitHttpBeen)

                }
            } else {
                // The add path needs the bean from the intent; without it the click does nothing.
                if (addMerchantHttpBeen == null) return@onClick
                if (merchantRate()) {
                    addMerchantHttpBeen?.contactsName = findViewById<ContainsEmojiEditText>(R.id.etPersonName).text.toString().trim()
                    addMerchantHttpBeen?.phone = findViewById<ContainsEmojiEditText>(R.id.etPhone).text.toString().trim()
                    val freeAgent = editFreeAgent?.text.toString().trim()
                    addMerchantHttpBeen?.mPlatformRate = mPlatformRate
                    addMerchantHttpBeen?.agentWithDrawRate = freeAgent
                    // Unlike the modify path, the order-limit flag here comes from the share view
                    // rather than the radio group.
                    addMerchantHttpBeen?.isSeeOrder = findViewById<ShareInTheBenefitNewView>(R.id.shareInTheBenefitView).getIsSeeOrderLimit().toString()
                    if (presenter.showEditTip(addMerchantHttpBeen)) return@onClick
                    // For L1000 the bean is passed to LineSetMealActivity and no request is sent
                    // from this screen; other models are added right away.
                    if (addMerchantHttpBeen!!.eqModel == "L1000") {
                        AnkoInternals.internalStartActivity(this@ShopDistributionNewActivity, LineSetMealActivity::class.java, arrayOf("SnCodes" to snCodes, "addMerchantHttpBeen" to addMerchantHttpBeen, "eqModel" to addMerchantHttpBeen!!.eqModel))
                    } else {
                        val merchantStr = "铺货  " + JSON.toJSONString(addMerchantHttpBeen)
                        System.out.println(merchantStr)
                        presenter.merchantAddP(this, addMerchantHttpBeen!!)
                    }
                }
            }


        }
        findViewById<ContainsEmojiEditText>(R.id.etPersonName).setEditTextInputSpaceAndSpeChatAndLength(20)
        // isFR changes here at once, and merchantRate reads it at click time, so hiding the share
        // view also skips its rate checks.
        findViewById<Switch>(R.id.swShowLayout).setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                isFR = isChecked
                if (isChecked) {
                    findViewById<ShareInTheBenefitNewView>(R.id.shareInTheBenefitView).setVisibility(View.VISIBLE)
                } else {
                    findViewById<ShareInTheBenefitNewView>(R.id.shareInTheBenefitView).setVisibility(View.GONE)
                }
            }
        })
    }

    override fun initViewAfter(savedInstanceState: Bundle?) {
        super.initViewAfter(savedInstanceState)
        // Deferred with post so it runs after the layout is ready; setting the switch and the
        // radio fires their listeners, which write back the same isFR and isOpenOrderLimit values.
        // Any isOpenOrderLimit other than "1", even "null", checks the closed option.
        findViewById<Switch>(R.id.swShowLayout).post {
            findViewById<Switch>(R.id.swShowLayout).isChecked = isFR
            if (isFR) {
                findViewById<ShareInTheBenefitNewView>(R.id.shareInTheBenefitView).setVisibility(View.VISIBLE)
            } else {
                findViewById<ShareInTheBenefitNewView>(R.id.shareInTheBenefitView).setVisibility(View.GONE)
            }
            if (isOpenOrderLimit == "1") {
                findViewById<RadioGroup>(R.id.groupOrder2).check(R.id.rbOpenOrderLimitOut)
            } else {
                findViewById<RadioGroup>(R.id.groupOrder2).check(R.id.rbCloseOrderLimitOut)
            }

        }
    }

    //校验分润比例信息
    private fun merchantRate(): Boolean {
        // Returns false after a toast at the first failed rule, otherwise true; on success the
        // bean holds the rates for the chosen profit type. Values are parsed with toFloat, so
        // non-numeric text throws instead of returning false.
        relativeRate = findViewById<ShareInTheBenefitNewView>(R.id.shareInTheBenefitView).getEditRelativeStr()
        relativeValue = findViewById<ShareInTheBenefitNewView>(R.id.shareInTheBenefitView).getEditRelativeValueStr()
        absolutelyRate = findViewById<ShareInTheBenefitNewView>(R.id.shareInTheBenefitView).getEditAbsolutelyStr()
        // With sharing off, the raw view values are copied as they are, profit type is cleared,
        // and only the fee limit is checked.
        if (!isFR) {
            addMerchantHttpBeen!!.relativeRate = relativeRate ?: ""
            addMerchantHttpBeen!!.relativeValue = relativeValue ?: ""
            addMerchantHttpBeen!!.absoluteRate = absolutelyRate ?: ""
            addMerchantHttpBeen!!.profitType = ""
            val freeAgent = editFreeAgent?.text.toString().trim()
            if (!TextUtils.isEmpty(freeAgent) && freeAgent.toFloat() > 50) {
                showToast("手续费不能超过50%")
                return false
            }
            return true
        }
       val proitType = findViewById<ShareInTheBenefitNewView>(R.id.shareInTheBenefitView).getProitType()
        // Type "1" needs an absolute rate no higher than agentProitRate; e.g. ceiling "0.35" with
        // input "0.4" is rejected, while "0.35" passes.
        if (proitType == "1") {
            if (absolutelyRate.isNullOrEmpty()) {
                showToast("绝对分润比例不能为空")
                return false
            }
            if (absolutelyRate!!.toFloat() > agentProitRate.toFloat()) {
                showToast("绝对分润比例不能超过" + agentProitRate + "%,请重新输入")
                return false
            }
            addMerchantHttpBeen!!.absoluteRate = absolutelyRate ?: ""
            addMerchantHttpBeen!!.relativeRate = ""
            addMerchantHttpBeen!!.profitType = proitType
        } else if (proitType == "2") {
            if (relativeRate.isNullOrEmpty()){
                showToast("相对分润比例不能为空")
                return false
            }
            if (relativeValue.isNullOrEmpty()){
                showToast("相对分润值不能为空")
                return false
            }
            if (relativeRate!!.toFloat() > 100) {
                showToast("相对分润比例不能大于100%,请重新输入")
                return false
            }
            if (relativeRate!!.toFloat() < 1) {
                showToast("相对分润比例不能小于1%,请重新输入")
                return false
            }
            if (TextUtils.isEmpty(relativeValue)) {
                showToast("相对分润值不能为空")
                return false
            }
            if (relativeValue!!.toFloat() > agentProitRate.toFloat()) {
                showToast("相对分润值不能超过" + agentProitRate + "%,请重新输入")
                return false
            }
            addMerchantHttpBeen!!.relativeRate = relativeRate ?: ""
            addMerchantHttpBeen!!.relativeValue = relativeValue ?: ""
            addMerchantHttpBeen!!.absoluteRate = ""
            addMerchantHttpBeen!!.profitType = proitType
        } else {
            addMerchantHttpBeen!!.relativeRate = ""
            addMerchantHttpBeen!!.relativeValue = ""
            addMerchantHttpBeen!!.absoluteRate = ""
            addMerchantHttpBeen!!.profitType = ""
        }
        val freeAgent = editFreeAgent?.text.toString().trim()
        // An empty fee passes; "50" passes and "50.1" is rejected.
        if (!TextUtils.isEmpty(freeAgent) && freeAgent.toFloat() > 50) {
            showToast("手续费不能超过50%")
            return false
        }
        return true
    }

    //已铺货商户详情传递过来 商家佣金信息手续费
    private fun merchantFreeBeen() {
        // Does nothing unless the merchant data and its nested merchant are both present.
        if (merchantDataBeen != null && merchantDataBeen?.merchant != null) {
            val merchantDetailBeen = merchantDataBeen!!.merchant!!

            isOpenOrderLimit = merchantDataBeen?.merchant?.isSeeOrder.toString()
            findViewById<ContainsEmojiEditText>(R.id.etPersonName).setText(merchantDetailBeen.contactsName)
            findViewById<ContainsEmojiEditText>(R.id.etPhone).setText(merchantDetailBeen.phone)
            // The phone cannot be edited when modifying an existing merchant.
            findViewById<ContainsEmojiEditText>(R.id.etPhone).setEnabled(false)
        // 获取平台手续费步奏
            getPlatFormRateView(merchantDetailBeen.platformRate?: "0")
        //  商家分润比例
            profitType = merchantDetailBeen.proitType ?: ""
            // Relative type shows the stored relative rate and value as hints; any other type
            // shows the stored rate, with null read as 0.0.
            if (profitType == "2"){
                agentProitRateBack = merchantDetailBeen.relativeRate?:0.0
                findViewById<ShareInTheBenefitNewView>(R.id.shareInTheBenefitView).setTipHint(merchantDetailBeen.relativeRate?:0.0)
                findViewById<ShareInTheBenefitNewView>(R.id.shareInTheBenefitView).setRelativeTipHint(merchantDetailBeen.relativeValue?:0.0)
            }else{
                var agentProitRate = merchantDetailBeen.rate
                agentProitRate = agentProitRate?:"0"
                agentProitRateBack = agentProitRate.toDouble()
                findViewById<ShareInTheBenefitNewView>(R.id.shareInTheBenefitView).setTipHint(agentProitRate.toDouble())
            }
            // A merchant with no stored type opens on type "2".
            if (isNotNullOrEmpty(merchantDetailBeen.proitType)){
                findViewById<ShareInTheBenefitNewView>(R.id.shareInTheBenefitView).setRelativeAndAbsolute(profitType)
            }else{
                findViewById<ShareInTheBenefitNewView>(R.id.shareInTheBenefitView).setRelativeAndAbsolute("2")
            }
            //设置手续费
            var agentRate = merchantDetailBeen.agentRate
            agentRate = agentRate?:""
            if (isNotNullOrEmpty(agentRate)){
                if (editFreeAgent != null) {
                    // The stored fee is prefilled only when it is non-empty, so the field keeps
                    // its hint otherwise.
                    editFreeAgent?.setText(agentRate)
                }
            }

           // Switches the screen to edit layout: the share view hides its limit part, the outer
           // order-limit row appears and the title changes.
           findViewById<ShareInTheBenefitNewView>(R.id.shareInTheBenefitView).hideLimit()
            findViewById<LinearLayout>(R.id.llLimitOrderOut).setVisibility(View.VISIBLE)
            findViewById<NavigationBarView>(R.id.tb).modifyTitle("修改商户分润")

        }

    }

    /**
     * Reads only the extras present, so fields keep their defaults when an extra is missing.
     */
    override fun initIntentData(intent: Intent) {
        //商家信息
        if (intent.hasExtra("addMerchant")) {
            addMerchantHttpBeen = intent.getParcelableExtra("addMerchant")
        }
        //SN码
        if (intent.hasExtra("SnCodes")) {
            snCodes = intent.getStringExtra("SnCodes")
        }
        //是否显示平台分润
        if (intent.hasExtra("isFR")) {
            isFR = intent.getBooleanExtra("isFR", true)
        }
        //已绑定商户修改分润传递到这里来的
        if (intent.hasExtra("merchantDataBeen")) {
            // isUpdate is read only when merchant data is also passed, so update mode always has a
            // merchant to prefill.
            isUpdate = intent.getBooleanExtra("isUpdate", false)
            merchantDataBeen = intent.getSerializableExtra("merchantDataBeen") as MerchantDetailDataBeen
            mCode = merchantDataBeen?.merchant?.code ?: ""
        }
    }

    override fun createPresenter(): ShopDistributionPresenter {
        return ShopDistributionPresenter()
    }

    @SuppressLint("SetTextI18n")
    override fun getPlatFormRateView(rate: String) {
        // The tip is reset to the default text first; only a rate above 0 stores mPlatformRate and
        // shows the extra label, e.g. "0.1" gives "  + 0.1%(平台手续费)". Both the presenter reply and
        // merchantFreeBeen call this, so the later positive rate wins.
        tvAgentTip?.text = resStr(R.string.shop_goods_agent_tip_shop)
        if (isNotNullOrEmpty(rate) && rate.toFloat() > 0) {
            mPlatformRate = rate
            tvSelfFreeAgent?.visibility = View.VISIBLE
            tvSelfFreeAgent?.text = "  + " + mPlatformRate + "%(平台手续费)";
            tvAgentTip?.text = "注：您填写增加部分的提现手续费，将在商户收益订单里扣除到您的账户，平台收取" + mPlatformRate + "%的商户提现手续费。";
        }
    }

    /**
     * On success, confirming the dialog closes every registered child activity, this one included;
     * on failure the dialog only informs and the form stays open for another try.
     */
    override fun distributionShopView(result: Boolean) {
        if (result) {
            DialogManagerUtils.getInstance().showSuccessOneResultPop(this, resStr(R.string.eq_distrbution_success)) {
                ActivityManager.getInstance().cleanChildStackActivity()
            }
        } else {
            DialogManagerUtils.getInstance().showErrorOneResultPop(this, "铺货失败，请重新铺货！", resStr(R.string.confirm)) {

            }
        }
    }

    /**
     * The formatted rate becomes the ceiling used by merchantRate and fills the share view's
     * hints. An empty rate leaves agentProitRate unchanged and shows 0 as the fee hint.
     */
    override fun getAgentActualOwnerRatioView(rate: String) {
        if (isNotNullOrEmpty(rate)) {
            agentProitRate = rate.formatToDoubleRuleNo()
            if (findViewById<ShareInTheBenefitNewView>(R.id.shareInTheBenefitView) != null) {
                findViewById<ShareInTheBenefitNewView>(R.id.shareInTheBenefitView).setTextTipHint(agentProitRate)
                findViewById<ShareInTheBenefitNewView>(R.id.shareInTheBenefitView).setEditHint("" + agentProitRate)
                findViewById<ShareInTheBenefitNewView>(R.id.shareInTheBenefitView).setAbsolutelyTipHint(agentProitRate)
                findViewById<ShareInTheBenefitNewView>(R.id.shareInTheBenefitView).setFreeHint(agentProitRate.toFloat())
            }
        } else {
            findViewById<ShareInTheBenefitNewView>(R.id.shareInTheBenefitView).setFreeHint(0f)
        }
    }

    /**
     * On success the detail screen is told to refresh through EventBus before this screen
     * finishes; a failure shows nothing.
     */
    override fun modifyMerchantProfitRateView(result: Boolean) {
        if (result) {
            DialogManagerUtils.getInstance().showSuccessViceOneResultPop(this, "修改分润成功", "您已经修改商户分润，请做好商户的沟通") {
                //通知详情页刷新并关闭当前页
                EventBus.getDefault().post(EqDetailRefreshBus())
                finish()
            }
        }

    }
}
