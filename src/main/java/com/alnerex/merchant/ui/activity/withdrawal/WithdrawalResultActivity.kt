/*
 * Shows the outcome of one withdrawal, identified by the WithdrawalCode extra. initView posts
 * HomeRefreshBus so the home screen reloads, asks the presenter for details by code, and makes
 * both the button and the close icon clear the child activity stack. The presenter answers through
 * getWithdrawalResultBeenView, which fills in the amount, channel, account name and remaining
 * balance.
 */
package com.alnerex.merchant.ui.activity.withdrawal

import android.annotation.SuppressLint
import android.widget.Button

import client.xiudian_overseas.base.app.ActivityManager
import client.xiudian_overseas.base.ext.*
import client.xiudian_overseas.base.ui.activity.BaseMvpActivity

import com.torsavan.provider.been.bus.HomeRefreshBus
import com.alnerex.merchant.R
import com.alnerex.merchant.been.json.WithdrawalResultBeen
import com.alnerex.merchant.mvp.withdrawal_result.WithdrawalResultPresenter
import com.alnerex.merchant.mvp.withdrawal_result.WithdrawalResultView

import android.content.Intent

import kotlinx.android.synthetic.main.activity_withdraw_result.*

import org.greenrobot.eventbus.EventBus

/**
 * 提现结果
 */
class WithdrawalResultActivity : BaseMvpActivity<WithdrawalResultView, WithdrawalResultPresenter>(),
  WithdrawalResultView {
  /**
   * Stays empty if the extra is missing, and is still sent to the presenter.
   */
  private  var code = ""
  private lateinit var btCommon: Button
  override fun initLayoutView(): Int {
    return R.layout.activity_withdraw_result
  }

  // 获取提现单号
  override fun initIntentData(intent: Intent) {
    if (intent.hasExtra("WithdrawalCode")) {
      code = intent.getStringExtra("WithdrawalCode") ?: ""
    }
  }

  override fun initView() {
    ActivityManager.getInstance().addChildActivity(this)
    // 刷新首页
    EventBus.getDefault().post(HomeRefreshBus())
    btCommon = findViewById(R.id.btCommon)
    btCommon.let {
      it.text = resStr(R.string.withdrawal_result_back_home).toString()
      it.onClick {
        // Clears every activity registered with addChildActivity, including WithdrawalPassActivity
        // if it is still open.
        ActivityManager.getInstance().cleanChildStackActivity()
      }
    }

    tvDeclare.text = "【" + resStr(R.string.withdrawal_declare).toString() + "】"
    // 查询提现结果信息
    presenter.agentWithdrawAfterInfoP(this, code)
    navWithdrawal.modifyBackImageIcon(R.drawable.icon_close)
    navWithdrawal.modifyBackOnClick {
      ActivityManager.getInstance().cleanChildStackActivity()
    }
  }

  override fun createPresenter() = WithdrawalResultPresenter()

  // 提现结果信息
  @SuppressLint("SetTextI18n")
  override fun getWithdrawalResultBeenView(been: WithdrawalResultBeen) {
    // 提现金额
    tvAmonut.text = "￥${been.totalAmount}"
    // 提现渠道
    tvChannel.text = been.typeName
    // 提现账户名称
    tvBankName.text = been.nickName
    // 可提现余额
    tvCanwithdraw.text = "￥${been.currentAmount}"
  }
}
