/*
 * Screen where the user enters an allocation percentage for one equipment model of a merchant.
 * Intent extras supply the merchant code, model, model code and serial codes. The presenter
 * reports the stored rate through merchantRateResultV, which shows it as the input hint and keeps
 * it as a ceiling for the entry. The button checks the entry and hands it to the presenter, and
 * setMerchantExtView then opens either the line meal screen or the charging route and closes this
 * one.
 */
package com.alnerex.distribution.ui.activity

import android.content.Intent
import android.text.TextUtils
import android.widget.Button
import android.widget.TextView
import client.xiudian_overseas.base.app.ActivityManager
import client.xiudian_overseas.base.ext.isNotNullOrEmpty
import client.xiudian_overseas.base.ext.onClick
import client.xiudian_overseas.base.ext.resStr
import client.xiudian_overseas.base.ui.activity.BaseMvpActivity
import client.xiudian_overseas.base.widget.ContainsEmojiEditText
import com.alibaba.android.arouter.launcher.ARouter
import com.torsavan.provider.ui.DialogManagerUtils
import com.alnerex.distribution.R
import com.alnerex.distribution.been.json.MerchantRateBeen
import com.alnerex.distribution.mvp.rate_modify.RateModifyPresenter
import com.alnerex.distribution.mvp.rate_modify.RateModifyView
import org.jetbrains.anko.startActivity
import java.math.BigDecimal

class RateModifyActivity : BaseMvpActivity<RateModifyView, RateModifyPresenter>(), RateModifyView {
    private lateinit var btCommon: Button
    /**
     * Chooses the follow-up screen in setMerchantExtView: true opens LineSetMealActivity, false
     * opens the charging route.
     */
    private var isLineC = false
    /**
     * Stays null until merchantRateResultV runs, and while it is null the button skips the ceiling
     * check.
     */
    private var merchantRateBeen: MerchantRateBeen? = null


    override fun createPresenter(): RateModifyPresenter = RateModifyPresenter()

    private var mCode = ""
    private var eqModel = ""
    private var eqModelCode = ""
    private var snCodes = ""
    override fun initLayoutView(): Int {
        return if (isVisiableEnLayout()) {
            R.layout.activity_motify_rate_en
        } else {
            R.layout.activity_motify_rate
        }
    }

    /**
     * mCode and eqModelCode are read only when an "eqModel" extra is present, so without it they
     * keep their empty defaults.
     */
    override fun initIntentData(intent: Intent) {
        if (intent.hasExtra("eqModel")) {
            eqModel = intent.getStringExtra("eqModel") ?: ""
            eqModelCode = intent.getStringExtra("eqModelCode") ?: ""
            mCode = intent.getStringExtra("mCode")
        }
        if (intent.hasExtra("isLineC")) {
            isLineC = intent.getBooleanExtra("isLineC", false)
        }
        if (intent.hasExtra("snCodes")) {
            snCodes = intent.getStringExtra("snCodes") ?: ""
        }
    }

    override fun merchantDistributionH(result: Boolean) {
        if (result) {
            // The popup callback clears the child stack, which includes this screen because
            // initView registered it there.
            DialogManagerUtils.getInstance().showSuccessOneResultPop(this, resStr(R.string.eq_distrbution_success)) {
                ActivityManager.getInstance().cleanChildStackActivity()
            }
        }
    }

    //判断是否添加C端租金
    override fun setMerchantExtView(result: Boolean) {
        if (result) {
            if (isLineC) {
                startActivity<LineSetMealActivity>("mCode" to mCode, "eqModel" to eqModel, "eqModelCode" to eqModelCode, "SnCodes" to snCodes, "isAddMeal" to true)
            } else {
                //跳转收费方案设置
                ARouter.getInstance().build("/merchant/ModifyChargingActivity").withBoolean("isAddMerchantCharge", false)
                        .withString("mCode", mCode).withString("eqModel", eqModel).withString("eqModelCode", eqModelCode).withString("snCodes", snCodes).navigation()
            }
            // Closing here keeps this screen off the back stack once the next step is open.
            finish()
        }
    }

    //添加分配比率
    override fun addMerchantRateResultView(result: Boolean) {
    }

    //初始化设备分配比率
    override fun merchantRateResultV(result: MerchantRateBeen) {
        merchantRateBeen = result
        // The rate arrives as a fraction and is shown as a whole percentage, for example 0.35
        // becomes 35. toInt drops any remainder, so 0.355 also shows as 35.
        val rate = BigDecimal.valueOf(result.rate ?: 0.0).movePointRight(2).toInt()
        val string = resStr(R.string.set_allocation_propotion)
        findViewById<ContainsEmojiEditText>(R.id.etRate).hint = string.format(rate.toString(), "%", rate.toString())
    }

    //获取设备分配比率失败
    override fun merchantRateResultFailView() {
        val string = resStr(R.string.set_allocation_propotion)
        // Without a stored rate, the hint shows 0 in both slots of the format string.
        findViewById<ContainsEmojiEditText>(R.id.etRate).hint = string.format(0.toString(), "%", 0.toString())
    }

    override fun initView() {
        // Registering here lets cleanChildStackActivity close this screen after a successful
        // distribution.
        ActivityManager.getInstance().addChildActivity(this)
        val tvRateTitle: TextView = findViewById(R.id.tvRateTitle)
        tvRateTitle.text = "${eqModel}${resStr(R.string.the_proportion_of_allocation)}："
        btCommon = findViewById(R.id.btCommon)
        btCommon.onClick {
            val etRate: ContainsEmojiEditText = findViewById(R.id.etRate)
            val rate = etRate.text.toString().trim()
            if (TextUtils.isEmpty(rate)) {
                showToast(resStr(R.string.please_edit_rate))
                return@onClick
            } else {
                merchantRateBeen?.apply {
                    // The ceiling applies only when the loaded rate belongs to the same model as
                    // this screen. For example, a stored 0.6 gives 60, so an entry of 70 shows a
                    // toast and stops, while 50 goes on to the presenter.
                    if (this.eqModel == this@RateModifyActivity.eqModel && rate.isNotNullOrEmpty()) {
                        val proportion = BigDecimal.valueOf(this.rate ?: 0.0).movePointRight(2).toInt()
                        val string = resStr(R.string.proportion)
                        if (rate.toInt() > proportion) {
                            showToast(string.format(this.eqModel.toString(), proportion.toString(), "%"))
                            return@onClick
                        }
                    }
                }
                presenter.addMerchantRateP(this@RateModifyActivity, mCode = mCode, eqModel = eqModel, rate = rate)
            }
        }
    }


}
