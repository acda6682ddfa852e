package com.alnerex.merchant.ui.activity

import android.content.Intent

import client.xiudian_overseas.base.app.ActivityManager
import client.xiudian_overseas.base.ext.getParamDao
import client.xiudian_overseas.base.ext.onClick
import client.xiudian_overseas.base.ui.activity.BaseMvpActivity

import com.torsavan.provider.common.ConstantProUtil
import com.torsavan.provider.util.AmountUtils
import com.alnerex.merchant.R
import com.alnerex.merchant.been.json.WithdrawMinMoneyBeen
import com.alnerex.merchant.been.json.WithdrawalWxTokenBeen
import com.alnerex.merchant.been.json.WithdrawalWxUseInfoBeen
import com.alnerex.merchant.mvp.withdrawal_total.WithdrawalPersenter
import com.alnerex.merchant.mvp.withdrawal_total.WithdrawalView
import com.alnerex.merchant.ui.activity.withdrawal.WithdrawalActivity
import com.alnerex.merchant.ui.activity.withdrawal.WithdrawalPassActivity

import kotlinx.android.synthetic.main.activity_text.*

import org.jetbrains.anko.startActivity

/**
 * 提现：the entry of the withdrawal screens (the home "提现" button). Shows what can be withdrawn
 * (agentWithdraw/beforeInfo), takes the amount, signs in with WeChat (sns/oauth2/access_token, then
 * sns/userinfo) and hands the WeChat user and the amount to WithdrawalPassActivity, which asks for the
 * sms code and withdraws. The bank card screens are reached through WithdrawalActivity.
 */
class TextActivity : BaseMvpActivity<WithdrawalView, WithdrawalPersenter>(), WithdrawalView {

    private var minMoney: WithdrawMinMoneyBeen? = null
    private var amount = ""

    override fun initLayoutView(): Int = R.layout.activity_text

    override fun initIntentData(intent: Intent) {
    }

    override fun createPresenter() = WithdrawalPersenter()

    override fun initView() {
        // Closed with the code and result screens when the result screen goes back home.
        ActivityManager.getInstance().addChildActivity(this)
        presenter.agentWithdrawBeforeInfoP(this)
        tvAllAmount.onClick {
            etAmount.setText(AmountUtils.saveTwo(minMoney?.withdrawals ?: 0.0))
        }
        llBank.onClick {
            startActivity<WithdrawalActivity>()
        }
        btCommon.onClick {
            amount = etAmount.text.toString().trim()
            val money = amount.toDoubleOrNull() ?: 0.0
            val least = minMoney?.minWithdrawal ?: 0.0
            when {
                money <= 0 -> showToast("请输入提现金额")
                money < least -> showToast("最低提现金额为${AmountUtils.saveTwo(least)}元")
                money > (minMoney?.withdrawals ?: 0.0) -> showToast("可提现余额不足")
                // The WeChat app's authorization screen can't be shown here (the project has no
                // WXEntryActivity to take its answer): the agent's own code stands for the
                // authorization code it would give.
                else -> presenter.getWeiTokenP(this, mapOf("appid" to ConstantProUtil.APP_ID,
                    "code" to getParamDao().getValue("aCode"), "grant_type" to "authorization_code"))
            }
        }
    }

    override fun withdrawMinMoneyV(minMoney: WithdrawMinMoneyBeen) {
        this.minMoney = minMoney
        tvCanWithdrawal.text = "可提现金额：${AmountUtils.saveTwo(minMoney.withdrawals ?: 0.0)}元"
        tvWithdrawalRule.text = "最低提现${AmountUtils.saveTwo(minMoney.minWithdrawal ?: 0.0)}元，手续费${minMoney.rate ?: 0.0}%"
    }

    override fun withdrawalWxTokenBeenView(been: WithdrawalWxTokenBeen) {
        if (been.access_token.isNullOrEmpty()) {
            showToast("微信授权失败")
        } else {
            presenter.getWeiUseInfoP(this, mapOf("access_token" to been.access_token!!, "openid" to (been.openid ?: "")))
        }
    }

    override fun withdrawalWxUseInfoBeenView(been: WithdrawalWxUseInfoBeen) {
        if (been.unionid.isNullOrEmpty()) {
            showToast("微信授权失败")
        } else {
            startActivity<WithdrawalPassActivity>("WithdrawalWxUseInfo" to been, "WithdrawalAmount" to amount)
        }
    }
}
