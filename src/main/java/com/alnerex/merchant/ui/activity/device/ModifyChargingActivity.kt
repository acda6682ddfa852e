/*
 * Lets a merchant enter a unit price and a cap, pick a billing period from a grid, and submit them
 * through ModifyChargePresenter, which answers through the ModifyChargeView callbacks below.
 * Intent extras choose the mode and prefill the code, prices and period. initView then asks for
 * the price limits, loads the period list from a shared cache or the presenter, and wires the
 * submit button. On submit the inputs are checked against the fetched limits before
 * updateMerchantChargingP runs. Its result either finishes the screen after a refresh event
 * (modify mode) or starts a distribution call for the comma-separated serial codes, whose success
 * closes the child activity stack.
 */
package com.alnerex.merchant.ui.activity.device

import android.content.Intent
import android.support.v7.widget.GridLayoutManager
import android.text.TextUtils
import android.view.View
import android.widget.Button
import client.xiudian_overseas.base.app.ActivityManager
import client.xiudian_overseas.base.been.ResponseBeen
import client.xiudian_overseas.base.ext.butCanOnClic
import client.xiudian_overseas.base.ext.charReturnStr
import client.xiudian_overseas.base.ext.isEnAbleBut
import client.xiudian_overseas.base.ext.isNotNullOrEmpty
import client.xiudian_overseas.base.ext.onClick
import client.xiudian_overseas.base.ext.resStr
import client.xiudian_overseas.base.ui.activity.BaseMvpActivity
import client.xiudian_overseas.base.util.TextWatcherUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.fastjson.JSON
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.torsavan.provider.been.bus.EqDetailRefreshBus
import com.torsavan.provider.been.json.FreChargeBeen
import com.torsavan.provider.been.json.MealPriceBeen
import com.torsavan.provider.been.json.MerchantDetailDataBeen
import com.torsavan.provider.common.EditContentUtil
import com.torsavan.provider.modelPersonUtil.ChargeModelTimesListUtil
import com.torsavan.provider.ui.DialogManagerUtils
import com.torsavan.provider.widget.adapter.FreChargeAdapter
import com.alnerex.merchant.R
import com.alnerex.merchant.mvp.modify_charging.ModifyChargePresenter
import com.alnerex.merchant.mvp.modify_charging.ModifyChargeView
import kotlinx.android.synthetic.main.activity_motify_charging.*
import org.greenrobot.eventbus.EventBus
import java.math.BigDecimal

/**
 * 描述：设置计费方式
 */
@Route(path = "/merchant/ModifyChargingActivity")
class ModifyChargingActivity : BaseMvpActivity<ModifyChargeView,
        ModifyChargePresenter>(), ModifyChargeView {

    //商户数据
    private var merchantDataBeen: MerchantDetailDataBeen? = null

    //商户号
    private var mCode = ""

    //单价
    private var unitPrice = ""

    //封顶
    private var top = ""

    private lateinit var btCommon: Button
    /**
     * True only when the intent carried isAddMerchantCharge set to true; it picks the title and
     * decides whether a successful update finishes the screen or goes on to distribution.
     */
    private var isAddMerchantCharge: Boolean = false
    /**
     * lowest, highest and capValue start at 0 and are set only by merchantMealPriceBeenVeiw, so
     * before that reply any positive unit price fails the highest check.
     */
    private var lowest: Double = 0.toDouble()
    private var highest: Double = 0.toDouble()
    private var eqModel = ""
    private var eqModelCode = ""
    /**
     * Comma-separated serial codes from the snCodes extra, split into a list in
     * modifyChargeResultView.
     */
    private var SnCodes = ""
    private var capValue: Double = 0.toDouble()

    override fun initLayoutView(): Int = R.layout.activity_motify_charging

    override fun initView() {
        // Registered here so distributionResultView can clear it along with the rest of the child
        // stack.
        ActivityManager.getInstance().addChildActivity(this)
        // Both price fields pass every edit to EditContentUtil.keepAmount with 2 as its last
        // argument.
        etPrice.addTextChangedListener(object : TextWatcherUtils() {
            override fun onTextChanged(str: CharSequence?, start: Int, before: Int, count: Int) {
                EditContentUtil.keepAmount(str.toString().trim(), etPrice, 2)
            }
        })
        etTopPrice.addTextChangedListener(object : TextWatcherUtils() {
            override fun onTextChanged(str: CharSequence?, start: Int, before: Int, count: Int) {
                EditContentUtil.keepAmount(str.toString().trim(), etTopPrice, 2)
            }
        })
        //封顶值
        presenter.verificationpriceP(this)
        btCommon = findViewById(R.id.btCommon)
        btCommon.onClick {
            // Checks run in a fixed order, and the first failure shows a toast and stops: empty
            // unit price, empty cap, unit above highest or below lowest, unit above 50, cap above
            // capValue, cap below unit, cap above 24 times unit.
            val capprice = etTopPrice!!.text.toString().trim()//封顶
            val unitPrice = etPrice!!.text.toString().trim() //价格
            if (!unitPrice.isNotNullOrEmpty()) {
                showToast(resStr(this, R.string.please_fill_the_unit_price))
                return@onClick
            }
            if (!capprice.isNotNullOrEmpty()) {
                showToast(resStr(this, R.string.please_fill_the_maximum_price))
                return@onClick

            }
            if (!TextUtils.isEmpty(unitPrice) && java.lang.Double.valueOf(unitPrice) > highest) {
                showToast("单价不能大于" + highest + "元")
                return@onClick

            } else if (!TextUtils.isEmpty(unitPrice) && java.lang.Double.valueOf(unitPrice) < lowest) {
                showToast("单价不能小于" + lowest + "元")
                return@onClick
            }
            if (java.lang.Double.valueOf(unitPrice) > 50) {
                showToast("单价不能大于50元")
                return@onClick

            }
            if (!TextUtils.isEmpty(capprice) && java.lang.Double.valueOf(capprice) > capValue) {
                showToast("封顶值不能大于" + capValue + "元")
                return@onClick

            } else if (java.lang.Double.valueOf(capprice) < java.lang.Double.valueOf(unitPrice)) {
                showToast("封顶值不能小于单价")
                return@onClick
            }
            // BigDecimal keeps the product exact. For a unit price of 1.25 the limit is 30.00, so
            // a cap of 31 is rejected and the toast shows 30.00, rounded down to two places.
            val decimal = BigDecimal(unitPrice).multiply(BigDecimal(24))
            val onePrice = decimal.toDouble()
            if (java.lang.Double.valueOf(capprice) > onePrice) {
                showToast("封顶值不能大于" + decimal.setScale(2, BigDecimal.ROUND_DOWN))
                return@onClick

            }
            // Sends the current period choice (freTime, timeCode), which comes from the intent,
            // the list default or an item click; the reply arrives in modifyChargeResultView.
            presenter.updateMerchantChargingP(this, mCode, capprice, unitPrice, freTime, timeCode)
        }
        // In modify mode the title reads as modifying the billing method; otherwise it reads as
        // setting it.
        if (isAddMerchantCharge) {
            navCharging.modifyTitle(resStr(this, R.string.modify_the_billing_method))

        } else {
            navCharging.modifyTitle(resStr(this, R.string.set_billing_method))

        }
        btCommon.isEnAbleBut(true)
        etPrice.butCanOnClic(etTopPrice, btCommon)
        etTopPrice.butCanOnClic(etPrice, btCommon)

        etPrice.setText(unitPrice)
        etTopPrice.setText(top)
        getChargeModelTime()
    }

    /**
     * These defaults match the fallback 60-minute item with code "1" built in
     * listChargeModelTimes.
     */
    private var freTime: Int = 60
    private var timeCode = "1"
    /**
     * Builds the grid, then uses the cached period list if it has items; otherwise asks the
     * presenter, whose answer comes back in listChargeModelTimes.
     */
    private fun getChargeModelTime() {
        inItRecycView()
        list.clear()
        list.addAll(ChargeModelTimesListUtil.getInstance().list)
        if (list.isNotEmpty()) {
            updateAdapter()
        } else {
            presenter.getChargeModelTime(this)
        }
    }

    var list: MutableList<FreChargeBeen> = mutableListOf()
    private var freChargeAdapter: FreChargeAdapter? = null
    /**
     * Only a successful reply changes anything. Non-empty data is parsed into a new list and goes
     * through updateAdapter, which also caches it. Empty data appends one chosen 60-minute item
     * with code 1, resets the period to match, and shows it without caching.
     */
    override fun listChargeModelTimes(result: Boolean, responseBeen: ResponseBeen) {
        if (result) {
            val data = responseBeen.data
            if (data.isNotNullOrEmpty()) {
                list = JSON.parseArray(data, FreChargeBeen::class.java)
                updateAdapter()
            } else {
                // The range 0..0 runs the body once.
                for (i in 0..0) {
                    val been = FreChargeBeen()
                    been.isChoice = true
                    been.time = 60
                    been.code = "1"
                    been.timeInfo = "60分钟计费制"
                    list.add(been)
                }
                freTime = 60
                timeCode = "1"
                if (freChargeAdapter != null) {
                    freChargeAdapter!!.setNewData(list)
                }

            }
        }
    }

    /**
     * Marks as chosen exactly the items whose time equals freTime. With freTime 60 and items of 30
     * and 60, only the 60 item is chosen; if none match, nothing is chosen.
     */
    fun updateAdapter() {
        for (been in list) {
            if (freTime != been.time) {
                been.isChoice = false
            } else {
                been.isChoice = true
            }
        }
        // Hands this list to ChargeModelTimesListUtil, so a later getChargeModelTime finds it
        // non-empty and skips the presenter request.
        ChargeModelTimesListUtil.getInstance().list = list
        if (freChargeAdapter != null) {
            freChargeAdapter!!.setNewData(list)
        }
    }

    /**
     * Each call creates a new FreChargeAdapter on a two-column grid and replaces freChargeAdapter.
     */
    fun inItRecycView() {
        val layoutManager = GridLayoutManager(this, 2)
        rvFreCharge.layoutManager = layoutManager
        freChargeAdapter = FreChargeAdapter(this)
        rvFreCharge.adapter = freChargeAdapter
        freChargeAdapter!!.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, i: Int) {
                val data = adapter.data
                // With a single item the click is ignored, so that item's choice and the current
                // period stay as they are.
                if (data.size == 1) {
                    return
                }
                // Clearing every item first leaves exactly one chosen item; the clicked item's
                // code and time become the values submitted on save.
                for (been in data) {
                    (been as FreChargeBeen).isChoice = false
                }
                (data.get(i) as FreChargeBeen).isChoice = true
                timeCode = (data.get(i) as FreChargeBeen).code!!
                freTime = (data.get(i) as FreChargeBeen).time!!
                freChargeAdapter!!.notifyDataSetChanged()
            }
        }

    }

    /**
     * 初始意图获取
     */
    override fun initIntentData(intent: Intent) {
        // The price extras are read only when merchantDataBeen is present. Any exception inside a
        // try block is ignored and skips that block's remaining assignments.
        if (intent.hasExtra("merchantDataBeen")) {
            try {
                merchantDataBeen = intent.getSerializableExtra("merchantDataBeen") as MerchantDetailDataBeen?
            } catch (e: Exception) {
            }

            try {
                mCode = intent.getStringExtra("mCode")
                unitPrice = intent.getStringExtra("unitPrice")
                top = intent.getStringExtra("top")
                timeCode = intent.getStringExtra("timeCode")
                // This keeps the current period when "time" is absent, so the default
                // item stays matched in updateAdapter.
                freTime = intent.getIntExtra("time", freTime)
            } catch (e: Exception) {
            }

        }
        // mCode is read again here, so in this mode it replaces any value set in the block above.
        if (intent.hasExtra("isAddMerchantCharge")) {
            mCode = intent.getStringExtra("mCode")
            isAddMerchantCharge = intent.getBooleanExtra("isAddMerchantCharge", false)
            eqModel = intent.getStringExtra("eqModel") ?: ""
            eqModelCode = intent.getStringExtra("eqModelCode") ?: ""
        }
        if (intent.hasExtra("snCodes")) {
            SnCodes = intent.getStringExtra("snCodes") ?: ""
        }
    }

    override fun createPresenter(): ModifyChargePresenter = ModifyChargePresenter()

    /**
     * A failed result does nothing here.
     */
    override fun modifyChargeResultView(result: Boolean, msg: String) {
        if (result) {
            // Modify mode: after the success dialog, EqDetailRefreshBus is posted so listeners can
            // reload, and the screen closes.
            if (isAddMerchantCharge) {
                DialogManagerUtils.getInstance().toastDialogSuccess(this, resStr(this, R.string.successful_motify)) {
                    //刷新设备详情bus
                    EventBus.getDefault().post(EqDetailRefreshBus())
                    finish()
                }
            } else {
                // Set mode reads the submitted prices again from the fields. SnCodes "A,B" becomes
                // [A, B] and "A" becomes [A]; the list goes to distribution with freTime passed as
                // a string.
                val capprice = etTopPrice!!.text.toString().trim() //封顶
                val unitPrice = etPrice!!.text.toString().trim() //价格
                val ListStr: ArrayList<String>
                if (SnCodes.contains(",")) {
                    ListStr = SnCodes.split(",") as ArrayList<String>
                } else {
                    ListStr = ArrayList()
                    ListStr.add(SnCodes)
                }
                presenter.distribution(this, mCode, ListStr, unitPrice, capprice, eqModel, freTime.toString(), timeCode)
            }
        }
    }

    /**
     * The limits are divided by 100 and set only when cap is non-empty; a cap of 5000 gives 50.0.
     * The hint is written either way, showing the current capValue, which is 0.0 if no cap has
     * arrived.
     */
    override fun merchantMealPriceBeenVeiw(priceBeen: MealPriceBeen) {
        if (charReturnStr(priceBeen.cap).isNotNullOrEmpty()) {
            capValue = java.lang.Double.valueOf(priceBeen.cap!!) / 100
            lowest = java.lang.Double.valueOf(priceBeen.lowest!!) / 100
            highest = java.lang.Double.valueOf(priceBeen.highest!!) / 100
        }
        etTopPrice.hint = "封顶值" + capValue + "，输入" + capValue
    }

    /**
     * On success, the popup's callback clears the child activity stack this screen joined in
     * initView.
     */
    override fun distributionResultView(result: Boolean) {
        if (result) {
            DialogManagerUtils.getInstance().showSuccessOneResultPop(this, resStr(this, R.string.eq_distrbution_success)) {
                ActivityManager.getInstance().cleanChildStackActivity()
            }
        }
    }

    override fun addMerchantChargingResultView(result: Boolean) {

    }
}
