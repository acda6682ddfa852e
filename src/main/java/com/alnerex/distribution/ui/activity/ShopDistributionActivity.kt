/*
 * Collects a contact name, phone, profit-share rate and agent withdrawal fee to place a merchant.
 * When opened with merchant detail data and isUpdate, it instead changes an existing merchant's
 * profit share. initIntentData fills the request bean, SN codes and merchant data from the Intent.
 * initView binds the views, asks the presenter for the platform fee and the agent's absolute cap,
 * and wires the submit button. On click, merchantRate checks the share widget and fee field and
 * writes the rates into addMerchantHttpBeen. Then the presenter sends a modify or add request, or
 * the flow moves on to LineSetMealActivity. Presenter results come back through the
 * ShopDistributionView callbacks, which update hints or show result dialogs.
 */
package com.alnerex.distribution.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView

import client.xiudian_overseas.base.app.ActivityManager
import client.xiudian_overseas.base.ext.butCanOnClic
import client.xiudian_overseas.base.ext.enable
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
import org.jetbrains.anko.startActivity

/**
 * 铺货界面，isUpdate 时为修改商户分润
 */
@Route(path = "/distribution/ShopDistributionNewActivity")
class ShopDistributionActivity : BaseMvpActivity<ShopDistributionView, ShopDistributionPresenter>(), ShopDistributionView {
    private var editFreeAgent: ContainsEmojiEditText?=null
    /**
     * Tip value read back from the merchant being edited: its relativeRate when proitType is "2",
     * otherwise its rate.
     */
    private var agentProitRateBack: Double = 0.0
    /**
     * Last absolute and relative rate strings read from the share widget by merchantRate.
     */
    private var absolutelyRate: String?=null
    private var relativeRate: String?=null
    private var tvAgentTip: TextView?=null
    private var tvSelfFreeAgent: TextView?=null
    /**
     * Request bean passed in as "addMerchant"; in update mode each click replaces it with a new
     * empty bean.
     */
    private var addMerchantHttpBeen: AddMerchantHttpBeen?=null
    private var merchantDataBeen: MerchantDetailDataBeen?=null
    private var isUpdate: Boolean = false
    private var btCommon: Button?=null
    private var snCodes=""
    private var mCode="" //商户编号
    /**
     * Stays empty unless getPlatFormRateView receives a rate above zero.
     */
    private var mPlatformRate="" //平台手续费
    /**
     * Cap for the absolute rate. It stays 0 until getAgentActualOwnerRatioView sets it, so before
     * that any absolute rate above 0, such as "0.5", is rejected.
     */
    private var agentProitRate = 0f //绝对分润比例上限
    /**
     * Mirrors the switch that shows or hides the profit-share widget.
     */
    private var isFR: Boolean = true
    private var profitType = ""


    override fun initLayoutView(): Int = R.layout.activity_shop_distribution2

    /**
     * Reads addMerchantHttpBeen and isUpdate, so the button text and update branch depend on
     * initIntentData having filled them first.
     */
    override fun initView() {
        // Registers with the child stack that a successful placement clears in
        // distributionShopView.
        ActivityManager.getInstance().addChildActivity(this)
        btCommon = findViewById(R.id.btCommon)
        if (addMerchantHttpBeen != null) {
            // Model "L1000" continues to a package screen ("next step"); other models submit
            // directly ("submit").
            if (addMerchantHttpBeen!!.eqModel == "L1000") {
                btCommon!!.text = "下一步"
            } else {
                btCommon!!.text = "提交"
            }

        }
        tvSelfFreeAgent = findViewById(R.id.tvSelfFreeAgent)
        tvAgentTip = findViewById(R.id.tvAgentTip)
        editFreeAgent = findViewById(R.id.editFreeAgent)
        editFreeAgent?.addTextChangedListener(object : TextWatcherUtils() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                super.onTextChanged(s, start, before, count)
                EditContentUtil.keepAmount(s!!, editFreeAgent!!, 1)
            }
        })
        // Both requests answer through getPlatFormRateView and getAgentActualOwnerRatioView.
        presenter.getPlatFormFeeP(this)
        presenter.getAgentActualOwnerRatioP(this)
        btCommon!!.enable()

        // Each of the two fields is wired to the other field and the button, in both directions.
        findViewById<EditText>(R.id.etPersonName).butCanOnClic(findViewById<EditText>(R.id.etPhone),
                btCommon!!)

        findViewById<EditText>(R.id.etPhone).butCanOnClic(findViewById<EditText>(R.id.etPersonName),
                btCommon!!)

        if (isUpdate){
            merchantFreeBeen()
        }

        btCommon!!.onClick {
            if (isUpdate) {
                 // A new empty bean each click, so only the rates merchantRate writes and the name
                 // and phone are set.
                 addMerchantHttpBeen = AddMerchantHttpBeen()
                if (!merchantRate()) return@onClick
                addMerchantHttpBeen?.contactsName = String.format("%s", findViewById<EditText>(R.id.etPersonName).text).trim()
                addMerchantHttpBeen?.phone = findViewById<EditText>(R.id.etPhone).text.toString().trim()
                // Rates and profit type come from what merchantRate just wrote; null values become
                // "".
                val mModifyMerchantProfitHttpBeen = ModifyMerchantProfitHttpBeen(mCode, findViewById<EditText>(R.id.etPersonName).text.toString().trim(),
                        findViewById<EditText>(R.id.etPhone).text.toString().trim(), addMerchantHttpBeen?.relativeRate
                        ?: "", addMerchantHttpBeen?.absoluteRate
                        ?: "", mPlatformRate, editFreeAgent?.text.toString().trim(), addMerchantHttpBeen?.profitType ?: "")
                // If showEditTip returns true, the click stops before the modify request.
                if (presenter.showEditTip(addMerchantHttpBeen)) return@onClick
                presenter.modifyMerchantProfitP(this,mModifyMerchantProfitHttpBeen)
                return@onClick
            }else{
                // In add mode there is nothing to submit without a bean from the Intent.
                if (addMerchantHttpBeen==null)return@onClick
            }
            if (!merchantRate()) return@onClick
            addMerchantHttpBeen?.contactsName = findViewById<EditText>(R.id.etPersonName).text.toString().trim()
            addMerchantHttpBeen?.phone = findViewById<EditText>(R.id.etPhone).text.toString().trim()
            val escapeProfit = editFreeAgent?.text.toString().trim()
            addMerchantHttpBeen?.mPlatformRate = mPlatformRate
           addMerchantHttpBeen?.agentWithDrawRate =escapeProfit
            if (presenter.showEditTip(addMerchantHttpBeen)) return@onClick
            // The L1000 path passes the bean on unsent; LineSetMealActivity receives the SN codes
            // and model with it.
            if (addMerchantHttpBeen!!.eqModel == "L1000") {
                startActivity<LineSetMealActivity>("SnCodes" to snCodes, "addMerchantHttpBeen" to addMerchantHttpBeen,
                        "eqModel" to addMerchantHttpBeen!!.eqModel)

            } else {
                val jsonString = JSON.toJSONString(addMerchantHttpBeen)
                // Prints the serialized request to standard output before it is sent.
                println("铺货  $jsonString")
                //请求接口保存信息
                presenter.merchantAddP(this, addMerchantHttpBeen!!)

            }

        }

        findViewById<EditText>(R.id.etPersonName).setEditTextInputSpaceAndSpeChatAndLength(20)
        findViewById<Switch>(R.id.swShowLayout).setOnCheckedChangeListener { buttonView, isChecked ->
            isFR = isChecked
            if (isChecked) {
                findViewById<ShareInTheBenefitNewView>(R.id.shareInTheBenefitView).visibility = View.VISIBLE
            } else {
                findViewById<ShareInTheBenefitNewView>(R.id.shareInTheBenefitView).visibility = View.GONE
            }
        }
        // Set after the listener is attached, so a change in switch state also updates the
        // widget's visibility.
        findViewById<Switch>(R.id.swShowLayout).isChecked = isFR


    }

    /**
     * Returns false after a toast on the first failed check; otherwise it writes the rates and
     * type into addMerchantHttpBeen, which must be non-null.
     */
    private  fun merchantRate():Boolean {
        relativeRate = findViewById<ShareInTheBenefitNewView>(R.id.shareInTheBenefitView).editRelativeStr
        absolutelyRate = findViewById<ShareInTheBenefitNewView>(R.id.shareInTheBenefitView).editAbsolutelyStr
        val proitType = findViewById<ShareInTheBenefitNewView>(R.id.shareInTheBenefitView).proitType

        // With both fields empty, the outer else writes the default rates.
        if (absolutelyRate.isNotNullOrEmpty() || relativeRate.isNotNullOrEmpty()) {
            // Absolute type "1" must not exceed the agent cap. With a cap of 3.5, "4" is rejected
            // and "3.5" passes.
            if (proitType == "1" && absolutelyRate.isNotNullOrEmpty()) {
                if (absolutelyRate!!.toFloat() > agentProitRate) {
                    showToast("绝对分润比例不能超过$agentProitRate%,请重新输入")
                    return false
                }
                addMerchantHttpBeen!!.absoluteRate = absolutelyRate ?: ""
                addMerchantHttpBeen!!.relativeRate = ""
                addMerchantHttpBeen!!.profitType = proitType

            } else if (proitType == "2" && relativeRate.isNotNullOrEmpty()) {
                if (relativeRate!!.toFloat() > 100) {
                    showToast("分润比例不能大于100%,请重新输入")
                    return false
                }
                if (relativeRate!!.toFloat() < 1) {
                    showToast("分润比例不能小于1%,请重新输入")
                    return false
                }
                addMerchantHttpBeen!!.relativeRate = relativeRate ?: ""
                addMerchantHttpBeen!!.absoluteRate = ""
                addMerchantHttpBeen!!.profitType = proitType

            } else if (proitType == "2" && relativeRate.isNotNullOrEmpty() && relativeRate!!.toFloat() < 1) {
                showToast("分润比例不能小于1%,请重新输入")
                return false

            } else {
                addMerchantHttpBeen!!.relativeRate = "0"
                addMerchantHttpBeen!!.absoluteRate = ""
                addMerchantHttpBeen!!.profitType = proitType
            }


        } else {
            addMerchantHttpBeen!!.relativeRate = "0"
            addMerchantHttpBeen!!.absoluteRate = ""
            addMerchantHttpBeen!!.profitType = proitType
        }
        // An empty fee passes; "50" passes, "50.1" is rejected.
        val escapeProfit = editFreeAgent?.text.toString().trim()

        if (!TextUtils.isEmpty(escapeProfit) && escapeProfit.toFloat() > 50) {
            showToast("手续费不能超过50%")
            return false
        }

        return true
    }
    /**
     * Fills the form from the merchant being edited; it does nothing if merchantDataBeen or its
     * merchant is null.
     */
    private fun merchantFreeBeen() {
        val merchant = merchantDataBeen?.merchant
        if (merchant != null) {
            findViewById<EditText>(R.id.etPersonName).setText(merchant.contactsName)
            findViewById<EditText>(R.id.etPhone).setText(merchant.phone)
            // The phone cannot be changed when modifying.
            findViewById<EditText>(R.id.etPhone).isEnabled=false
            val mPlatformRate1 = merchant.platformRate
            // Reuses the platform-fee display, and an absent platform rate becomes "0". This
            // leaves mPlatformRate unchanged because "0" is not above zero.
            getPlatFormRateView(mPlatformRate1 ?: "0")
            val proitType = merchant.proitType
            profitType = proitType ?: ""
            if (proitType == "2") {
                agentProitRateBack = merchant.relativeRate ?: 0.toDouble()
                findViewById<ShareInTheBenefitNewView>(R.id.shareInTheBenefitView).setTipHint(merchant.relativeRate
                        ?: 0.toDouble())
            } else {
                val rate = merchant.rate ?: "0"
                agentProitRateBack = rate.toDouble()
                findViewById<ShareInTheBenefitNewView>(R.id.shareInTheBenefitView).setTipHint(rate.toDouble())
            }
            // Without a stored type the widget starts on "2".
            if (proitType.isNotNullOrEmpty()) {
                findViewById<ShareInTheBenefitNewView>(R.id.shareInTheBenefitView).setRelativeAndAbsolute(proitType!!)
            } else {
                findViewById<ShareInTheBenefitNewView>(R.id.shareInTheBenefitView).setRelativeAndAbsolute("2")
            }
            val agentRate = merchant.agentRate ?: ""
            if (agentRate.isNotNullOrEmpty()) {
                if (editFreeAgent != null) {
                    editFreeAgent!!.setText(agentRate)
                }
            }
            // Switches the screen into modify mode: the limit is hidden, the llLimitOrderOut row
            // is shown and the title reads "modify merchant profit share".
            findViewById<ShareInTheBenefitNewView>(R.id.shareInTheBenefitView).hideLimit()
            findViewById<LinearLayout>(R.id.llLimitOrderOut).visibility=View.VISIBLE
            findViewById<NavigationBarView>(R.id.tb).modifyTitle("修改商户分润")
        }


    }

    /**
     * Each extra is read only when present, so fields keep their defaults otherwise.
     */
    override fun initIntentData(intent: Intent) {
        if (intent.hasExtra("addMerchant")) {
            addMerchantHttpBeen = intent.getParcelableExtra("addMerchant")
        }
        if (intent.hasExtra("SnCodes")) {
            snCodes = intent.getStringExtra("SnCodes")
        }
        if (intent.hasExtra("merchantDataBeen")) {
            // isUpdate is honoured only alongside merchantDataBeen; without that extra it stays
            // false.
            isUpdate = intent.getBooleanExtra("isUpdate", false)
            merchantDataBeen = intent.getSerializableExtra("merchantDataBeen") as MerchantDetailDataBeen
            // mCode identifies the merchant in the modify request and becomes "" if it is missing.
            mCode=merchantDataBeen?.merchant?.code?:""
        }

    }

    override fun createPresenter(): ShopDistributionPresenter = ShopDistributionPresenter()

    /**
     * Success clears the registered child activity stack once the dialog is confirmed; failure
     * shows an error dialog whose callback does nothing.
     */
    override fun distributionShopView(result: Boolean) {
        if (result) {
            DialogManagerUtils.getInstance()
                    .showSuccessOneResultPop(this, resStr(R.string.eq_distrbution_success)) {
                        ActivityManager.getInstance().cleanChildStackActivity()
                    }
        } else {
            DialogManagerUtils.getInstance()
                    .showErrorOneResultPop(this, "铺货失败，请重新铺货！", resStr(R.string.confirm)) {

                    }
        }
    }

    /**
     * A non-empty rate becomes the absolute cap and fills the widget's hints. An empty rate only
     * sets the fee hint to 0 and leaves the cap as it was.
     */
    override fun getAgentActualOwnerRatioView(rate: String) {
        if (rate.isNotNullOrEmpty()) {
            agentProitRate = rate.toFloat()
            if (findViewById<ShareInTheBenefitNewView>(R.id.shareInTheBenefitView) != null) {
                findViewById<ShareInTheBenefitNewView>(R.id.shareInTheBenefitView).setTextTipHint("" + agentProitRate)
                findViewById<ShareInTheBenefitNewView>(R.id.shareInTheBenefitView).setEditHint("" + agentProitRate)
                findViewById<ShareInTheBenefitNewView>(R.id.shareInTheBenefitView).setAbsolutelyTipHint("" + agentProitRate)
                findViewById<ShareInTheBenefitNewView>(R.id.shareInTheBenefitView).setFreeHint(agentProitRate)
            }
        } else {
            findViewById<ShareInTheBenefitNewView>(R.id.shareInTheBenefitView).setFreeHint(0f)
        }

    }

    /**
     * Called both by the presenter and by merchantFreeBeen. The tip text is reset first, then
     * extended with the platform fee only when the rate is above zero.
     */
    @SuppressLint("SetTextI18n")
    override fun getPlatFormRateView(rate: String) {
        //商户提现手续费
        if (tvAgentTip != null) {
            tvAgentTip!!.text = resStr(R.string.shop_goods_agent_tip_shop)
        }
        if (rate.isNotNullOrEmpty() && rate.toFloat() > 0) {
            mPlatformRate = rate
            if (tvSelfFreeAgent != null) {
                tvSelfFreeAgent!!.visibility = View.VISIBLE
            }
            if (tvSelfFreeAgent != null) {
                tvSelfFreeAgent!!.text = "  + $mPlatformRate%(平台手续费)"
            }
            if (tvAgentTip != null) {
                tvAgentTip!!.text = resources.getString(R.string.shop_goods_agent_tip_shop) + "平台收取" + mPlatformRate + "%的商户提现手续费。"
            }
        }

    }

    /**
     * Only success is handled. After confirmation it posts EqDetailRefreshBus so subscribers
     * reload, then finishes; a false result shows nothing.
     */
    override fun modifyMerchantProfitRateView(result: Boolean) {
        if (result){
            DialogManagerUtils.getInstance()
                    .showSuccessViceOneResultPop(this,
                            "修改分润成功",
                            "您已经修改商户分润，请做好商户的沟通") {
                        EventBus.getDefault().post(EqDetailRefreshBus())
                        finish()
                    }
        }
    }
}
