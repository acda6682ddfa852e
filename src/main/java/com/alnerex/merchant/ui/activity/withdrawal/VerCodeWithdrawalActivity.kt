/*
 * Screen for entering a withdrawal verification code. initView registers the activity as a child
 * with ActivityManager, stores the code once it has been fully typed, and fills in the phone
 * number and account name stored in getParamDao under "phone" and "use_name". The amount comes
 * from the "WithdrawalAmountSendCode" intent extra. countDown drives a resend timer on tvSendTime,
 * and its subscription is kept in disposable and disposed in onDestroy.
 */
package com.alnerex.merchant.ui.activity.withdrawal

import android.content.Intent
import android.view.View
import android.widget.TextView

import client.xiudian_overseas.base.app.ActivityManager
import client.xiudian_overseas.base.ext.getParamDao
import client.xiudian_overseas.base.ext.resStr
import client.xiudian_overseas.base.ext.setColor
import client.xiudian_overseas.base.ui.activity.BaseMvpActivity

import com.jkb.vcedittext.VerificationAction
import com.alnerex.merchant.R
import com.alnerex.merchant.been.json.WithdrawMinMoneyBeen
import com.alnerex.merchant.been.json.WithdrawalWxTokenBeen
import com.alnerex.merchant.been.json.WithdrawalWxUseInfoBeen
import com.alnerex.merchant.mvp.withdrawal_total.WithdrawalPersenter
import com.alnerex.merchant.mvp.withdrawal_total.WithdrawalView
import com.alnerex.merchant.widget.VerificationCodeEditText

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

class VerCodeWithdrawalActivity : BaseMvpActivity<WithdrawalView, WithdrawalPersenter>(), WithdrawalView, View.OnClickListener {

    override fun getIsSubscribeResultView(isSubscribeResult: Boolean, msg: String) {
        super.getIsSubscribeResultView(isSubscribeResult, msg)
    }

    /**
     * Both values start empty. verCode is set when the input is complete, and amount is set from
     * the intent extra.
     */
    private var verCode: String = ""
    private var amount: String = ""

    override fun initLayoutView(): Int {
        return R.layout.activity_withdrawal_yzm
    }

    override fun initView() {
        ActivityManager.getInstance().addChildActivity(this)
        findViewById<VerificationCodeEditText>(R.id.editVerCode)
                .setOnVerificationCodeChangedListener(object : VerificationAction.OnVerificationCodeChangedListener {
                    override fun onVerCodeChanged(text: CharSequence?, cursorPosition: Int, beforeLength: Int, afterLength: Int) {
                    }

                    // verCode only changes when the input is complete. A null text becomes the
                    // string "null" through Kotlin's nullable toString.
                    override fun onInputCompleted(text: CharSequence?) {
                        verCode = text.toString()

                    }
                })

        // Each value is inserted into a string-resource template with String.format.
        findViewById<TextView>(R.id.tvSendPhone).text = String.format(resStr(this, R.string.bank_name_withdrawal_phone), getParamDao().getValue("phone").toString())
        findViewById<TextView>(R.id.tvSendTime).setOnClickListener(this)
        findViewById<TextView>(R.id.tvAccountName).text =String.format(resStr(this, R.string.bank_name_withdrawal_tip), getParamDao().getValue("use_name").toString())
    }

    override fun initIntentData(intent: Intent) {


        // Without this extra, amount stays as the empty string.
        if (intent.hasExtra("WithdrawalAmountSendCode")) {
            amount = intent.getStringExtra("WithdrawalAmountSendCode")
        }
    }

    override fun createPresenter(): WithdrawalPersenter {
        return WithdrawalPersenter()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tvSendTime -> {
            }


        }

    }

    private var disposable: Disposable? = null
    private fun countDown() {
        // The interval emits 0, 1, 2 and so on every second, starting at once. take(121) keeps 0
        // through 120, and map turns them into 120 down to 0. For example, tick 5 shows "115 s",
        // and onComplete runs after "0 s".
        Observable.interval(0, 1, TimeUnit.SECONDS) //计时器，首次延迟 0，间隔 1s
                .take(121) //2分钟取 121位数，优先执行 take，再进行 map
                .map {
                    120 - it
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Long> {
                    // The subscription is kept so that onDestroy can stop the ticks once the
                    // activity is gone.
                    override fun onSubscribe(d: Disposable) {
                        disposable = d
                    }

                    override fun onNext(aLong: Long) {
                        findViewById<TextView>(R.id.tvSendTime).setColor(R.color.text_color_AAAAAA)
                        findViewById<TextView>(R.id.tvSendTime).text = ("$aLong s")
                        // Removing the listener on every tick blocks taps during the countdown.
                        // onComplete sets it again.
                        findViewById<TextView>(R.id.tvSendTime).setOnClickListener(null)
                    }

                    override fun onError(e: Throwable) {
                        e.printStackTrace()


                    }

                    // When the countdown ends, the accent color, the regain text and the click
                    // listener are restored, so the user can request the code again.
                    override fun onComplete() {
                        findViewById<TextView>(R.id.tvSendTime).setColor(R.color.text_color_13b88a)
                        findViewById<TextView>(R.id.tvSendTime).text = (resStr(this@VerCodeWithdrawalActivity, R.string.regain))
                        findViewById<TextView>(R.id.tvSendTime).setOnClickListener(this@VerCodeWithdrawalActivity)
                    }

                })

    }

    override fun onDestroy() {
        super.onDestroy()
        // Setting the field back to null after disposing means a later call does not dispose the
        // same subscription twice.
        if (disposable != null) {
            disposable?.dispose()
            disposable = null
        }
    }

    override fun withdrawMinMoneyV(minMoney: WithdrawMinMoneyBeen) {
    }

    override fun withdrawalWxTokenBeenView(been: WithdrawalWxTokenBeen) {
    }

    override fun withdrawalWxUseInfoBeenView(been: WithdrawalWxUseInfoBeen) {
    }


}
