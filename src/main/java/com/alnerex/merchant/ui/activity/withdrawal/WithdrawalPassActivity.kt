/*
 * Collects a 4-digit verification code and submits a WeChat withdrawal for the amount and WeChat
 * account passed in the intent. initView shows the account and phone number, and wires the code
 * box so a complete code builds an AgentWithdrawHttpBeen for presenter.agentWithdrawP. Tapping
 * tvGetCode asks the presenter to send a code. When the presenter reports the code was sent,
 * countDown locks that button for two minutes. A successful result opens WithdrawalResultActivity
 * with the returned withdrawal code and closes this screen, and disposable links the countdown to
 * onDestroy.
 */
package com.alnerex.merchant.ui.activity.withdrawal

import android.content.Intent
import android.view.View

import client.xiudian_overseas.base.app.ActivityManager
import client.xiudian_overseas.base.ext.*
import client.xiudian_overseas.base.ui.activity.BaseMvpActivity

import com.jkb.vcedittext.VerificationAction
import com.torsavan.provider.util.PictureUtil
import com.torsavan.provider.util.sign.HtmlUtil
import com.alnerex.merchant.R
import com.alnerex.merchant.been.http.AgentWithdrawHttpBeen
import com.alnerex.merchant.been.json.WithdrawalWxUseInfoBeen
import com.alnerex.merchant.mvp.withdrawal_pass.WithdrawalPassPresenter
import com.alnerex.merchant.mvp.withdrawal_pass.WithdrawalPassView

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.activity_wxwithdraw.*

import org.jetbrains.anko.startActivity

class WithdrawalPassActivity : BaseMvpActivity<WithdrawalPassView, WithdrawalPassPresenter>(),
  WithdrawalPassView, View.OnClickListener {

  /**
   * Holds the running countdown subscription so onDestroy can stop it.
   */
  private var disposable: Disposable? = null
  // 微信认证数据
  private var wxToken: WithdrawalWxUseInfoBeen? = null
  // 验证码
  private var verCode = ""
  // 提现金额
  private var amount = ""


  override fun initLayoutView(): Int {
    return R.layout.activity_wxwithdraw
  }

  override fun initIntentData(intent: Intent) {
    // If this extra is missing, wxToken stays null, the labels show an empty name and the request
    // goes out without unionid, nickname or fee.
    if (intent.hasExtra("WithdrawalWxUseInfo")) {
      // 获取微信用户信息
      wxToken = intent.getSerializableExtra("WithdrawalWxUseInfo") as WithdrawalWxUseInfoBeen

    }
    if (intent.hasExtra("WithdrawalAmount")) {
      // 获取提现金额
      amount = intent.getStringExtra("WithdrawalAmount") ?: ""
    }
  }

  override fun initView() {
    ActivityManager.getInstance().addChildActivity(this)
    // 输入4位验证码,提现
    editVerCode.setOnVerificationCodeChangedListener(object : VerificationAction.OnVerificationCodeChangedListener {
      override fun onInputCompleted(s: CharSequence?) {
        this@WithdrawalPassActivity.verCode = s.toString()
        // A request is built only once at least 4 characters are entered, and type is always "2"
        // for this screen.
        if (verCode.length >= 4) {
          val withdrawalHttpBeen = AgentWithdrawHttpBeen()
          withdrawalHttpBeen.authCode = verCode
          withdrawalHttpBeen.realAmount = amount
          withdrawalHttpBeen.type = "2"
          if (wxToken!=null){
            withdrawalHttpBeen.unionid = wxToken!!.unionid
            withdrawalHttpBeen.nickName = wxToken!!.nickname
            withdrawalHttpBeen.fee = wxToken!!.fee
          }

          presenter.agentWithdrawP(this@WithdrawalPassActivity, withdrawalHttpBeen)


        }
      }

      override fun onVerCodeChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

      }
    })
    // 微信头像
    PictureUtil.loadRoundImg(ivIcon, wxToken?.headimgurl ?: "", this)
    // 微信名
    tvNickname.text = "您正在向微信“" + (wxToken?.nickname ?: "") + "”提现"
    // 手机号
    val value = paramDao.getValue("phone")
      HtmlUtil.setHtml(tvContent, "我们为手机号<span style='color:#108EEC'>$value</span>发送了一条4位数字的验证码，请在下面输入验证码")
    // 获取验证码
    tvGetCode.setOnClickListener(this)
    tvGetCode.onClick {
      // 发送验证码
      presenter.authcodeWithdrawP(this@WithdrawalPassActivity)

    }
  }


  override fun createPresenter() = WithdrawalPassPresenter()

  override fun onClick(v: View?) {
    when (v?.id) {
      R.id.tvGetCode -> {
        // 重新发送验证码
        presenter.authcodeWithdrawP(this)
      }
    }
  }

  // 发送验证码视图
  override fun withdrawalSendCodeView() {
    // Called by the presenter after a code was sent, so the lock starts only on success.
    countDown()
  }

  // 提现结果
  override fun getWithdrawalResultView(flag: Boolean, withdrawalCode: String) {
    // A false flag does nothing, and the user stays here to retry.
    if (flag) {
      startActivity<WithdrawalResultActivity>("WithdrawalCode" to withdrawalCode)
      finish()
    }
  }


  private fun countDown() {
    // interval emits 0, 1, 2, … starting at once; take(121) stops after 120, and 120 - it turns
    // them into 120 down to 0, one per second.
    Observable.interval(0, 1, TimeUnit.SECONDS).take(121).map { 120 - it }.observeOn(AndroidSchedulers.mainThread())
      .subscribe(object : Observer<Long> {
        override fun onNext(t: Long) {
          tvGetCode.setColor(R.color.text_color_AAAAAA)
          tvGetCode.text = "$t s"
          // Clearing the listener on every tick keeps taps from requesting another code
          // mid-countdown.
          tvGetCode.setOnClickListener(null)
        }

        override fun onComplete() {
          tvGetCode.setColor(R.color.text_color_13b88a)
          tvGetCode.text = resStr(R.string.regain)
          // Restores the activity's onClick, so the next tap resends the code.
          tvGetCode.setOnClickListener(this@WithdrawalPassActivity)
        }

        override fun onSubscribe(d: Disposable) {
          disposable = d
        }

        override fun onError(e: Throwable) {
          e.printStackTrace()
        }
      })

  }

  override fun onDestroy() {
    super.onDestroy()
    // Disposing stops further ticks from touching views of a destroyed activity.
    if (disposable != null) {
      if (disposable != null) {
        disposable?.dispose()
      }
      disposable = null
    }
  }
}
