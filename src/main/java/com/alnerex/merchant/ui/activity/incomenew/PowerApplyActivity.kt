/*
 * Collects a power-bank count and a receiver's name, phone and address, checks them, and sends
 * them through PowerApplyPresent.toPowerApply. The presenter answers through toPowerApplyScuess,
 * which passes finish as the success popup's callback, or through toPowerApplyFaill, which only
 * shows a toast. The minus and plus buttons step the count through setApplyNum, which clamps it. A
 * typed count is checked only on submit.
 */
package com.alnerex.merchant.ui.activity.incomenew

import android.content.Intent
import android.os.Bundle

import client.xiudian_overseas.base.ext.onClick
import client.xiudian_overseas.base.ui.activity.BaseMvpActivity

import com.torsavan.provider.ui.DialogManagerUtils
import com.alnerex.merchant.R
import com.alnerex.merchant.mvp.powerapply.PowerApplyPresent
import com.alnerex.merchant.mvp.powerapply.PowerApplyView

import kotlinx.android.synthetic.main.activity_power_apply.*

/**
 * 申请充电宝：asks for a number of free power banks, between the minimum of 5 per application and
 * mfreeApplyNum (the count the income screen passes in), and the address to send them to.
 */
class PowerApplyActivity : BaseMvpActivity<PowerApplyView, PowerApplyPresent>(), PowerApplyView {

    //可申请的充电宝数量
    private var mfreeApplyNum = 0

    override fun initLayoutView(): Int {
        return R.layout.activity_power_apply
    }

    override fun initIntentData(intent: Intent) {
        // A missing extra gives 0, so every count then fails either the minimum check or the upper
        // check.
        mfreeApplyNum = intent.getIntExtra("mfreeApplyNum", 0)
    }

    override fun initViewInstanceState(savedInstanceState: Bundle?) {
        super.initViewInstanceState(savedInstanceState)
    }

    override fun initView() {
        tvApplyTip.text = "本次最多可申请${mfreeApplyNum}个，每次最少申请${MIN_NUM}个"
        etApplyNum.setText("$MIN_NUM")
        tvReduce.onClick {
            setApplyNum(getApplyNum() - 1)
        }
        tvAdd.onClick {
            setApplyNum(getApplyNum() + 1)
        }
        btCommon.onClick {
            val num = getApplyNum()
            val name = etReceiverName.text.toString().trim()
            val phone = etReceiverPhone.text.toString().trim()
            val address = etReceiverAddress.text.toString().trim()
            // Checks run top to bottom and only the first failure is shown, so the count limits
            // are tested before the receiver fields.
            when {
                num < MIN_NUM -> showToast("每次最少申请${MIN_NUM}个")
                num > mfreeApplyNum -> showToast("最多可申请${mfreeApplyNum}个")
                name.isEmpty() -> showToast("请输入收货人姓名")
                phone.isEmpty() -> showToast("请输入收货人电话")
                address.isEmpty() -> showToast("请输入收货地址")
                else -> presenter.toPowerApply(this, "$num", name, phone, address)
            }
        }
    }

    private fun getApplyNum(): Int {
        // Empty or non-numeric text reads as 0, which the minimum check on submit rejects.
        return etApplyNum.text.toString().trim().toIntOrNull() ?: 0
    }

    /**
     * Keeps the typed count within MIN_NUM..mfreeApplyNum when stepping with the buttons.
     */
    private fun setApplyNum(num: Int) {
        // With mfreeApplyNum 8, stepping up from 8 gives min(9,8)=8, and stepping down from 5
        // gives max(5,4)=5. If mfreeApplyNum is below 5, max wins and the field shows 5, which
        // submit then rejects as over the limit.
        val value = Math.max(MIN_NUM, Math.min(num, mfreeApplyNum))
        etApplyNum.setText("$value")
        // Puts the cursor after the new digits so further typing appends to them.
        etApplyNum.setSelection(etApplyNum.text.length)
    }

    override fun createPresenter(): PowerApplyPresent {
        return PowerApplyPresent()
    }

    override fun toPowerApplyScuess() {
        DialogManagerUtils.getInstance().showSuccessOneResultPop(this, "申请成功") {
            finish()
        }
    }

    override fun toPowerApplyFaill() {
        showToast("申请失败，请稍后重试")
    }

    companion object {
        //每次最少申请数量
        private const val MIN_NUM = 5
    }
}
