/*
 * Runs a password-reset screen with phone, SMS code and new-password fields. initView registers
 * text watchers on the fields. One watcher per field checks whether all three fields are non-blank
 * and passes the outcome to btCommon.isEnAbleBut. A second watcher on the phone field attaches or
 * removes btnCode's click listener and switches its style. Clicks go through onClick to the
 * presenter, which reports back through sendForgetCodeView and changePassWordBaseResultView.
 */
package com.selmera.usemodule.ui.activity

import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.text.TextUtils
import android.view.View
import android.widget.Button

import client.xiudian_overseas.base.ext.enable
import client.xiudian_overseas.base.ext.isEnAbleBut
import client.xiudian_overseas.base.ext.isNotNullOrEmpty
import client.xiudian_overseas.base.ext.resStr
import client.xiudian_overseas.base.util.TextWatcherUtils
import client.xiudian_overseas.base.widget.ContainsEmojiEditText

import com.selmera.usemodule.R
import com.selmera.usemodule.mvp.forget.ForgetPasswordPresenter
import com.selmera.usemodule.mvp.forget.ForgetPasswordView
import com.torsavan.provider.ui.BigBackMvpActivity
import kotlinx.android.synthetic.main.activity_forget_pwd.*

class ForgetPasswordActivity : BigBackMvpActivity<ForgetPasswordView, ForgetPasswordPresenter>(), ForgetPasswordView,
    View.OnClickListener {
    private lateinit var btCommon: Button
    override fun initIntentData(intent: Intent) = Unit

    override fun initLayoutView(): Int = R.layout.activity_forget_pwd

    override fun createPresenter(): ForgetPasswordPresenter = ForgetPasswordPresenter()

    override fun initView() {
        super.initView()
        setBigText("重新设置密码")
        editPhone.contentHintOnlyOneNum(resStr(R.string.edit_phone_number))
        editPassword.contentHintPasswordAndDelete("请输入6位以上的新密码")
        // Each field gets a watcher that also reads the other two, so editing any one of them
        // re-checks all three.
        addTextChangeButEnable(editPhone.editView, etCode, editPassword.editView)
        addTextChangeButEnable(etCode, editPhone.editView, editPassword.editView)
        addTextChangeButEnable(editPassword.editView, etCode, editPhone.editView)
        // Assigned after the watchers are registered, which works only because they read this
        // lateinit field when text changes, not at registration.
        btCommon = findViewById(R.id.btCommon)
        btCommon.enable()
        btCommon.text = "完成"
        btCommon.setOnClickListener(this)
        // With no listener the code button does nothing even though it is enabled, until the phone
        // watcher below attaches one.
        btnCode.setOnClickListener(null)
        btnCode.isEnabled = true
        editPhone.editView.addTextChangedListener(object : TextWatcherUtils() {
            override fun afterTextChanged(s: Editable?) {
                super.afterTextChanged(s)
                val phone = s.toString()
                // The text is trimmed, so a phone field holding only spaces leaves the code button
                // without a listener.
                if (phone.trim().isNotNullOrEmpty()) {
                    btnCode.setOnClickListener(this@ForgetPasswordActivity)
                    btnCode.setBackgroundResource(R.drawable.shape_green_rectangle)
                    btnCode.setTextColor(Color.parseColor("#108EEC"))
                } else {
                    btnCode.setOnClickListener(null)
                    btnCode.setBackgroundResource(R.drawable.shape_gray_rectangle)
                    btnCode.setTextColor(Color.parseColor("#AAAAAA"))
                }
            }
        })

    }

    /**
     * 动态 检查输入框是否满足条件
     */
    fun addTextChangeButEnable(
        edit: ContainsEmojiEditText,
        edit1: ContainsEmojiEditText,
        edit2: ContainsEmojiEditText,
    ) {
        // s is the text of edit itself, so the three trimmed values checked are those of edit,
        // edit1 and edit2.
        edit.addTextChangedListener(
            object : TextWatcherUtils() {
                override fun afterTextChanged(s: Editable?) {
                    super.afterTextChanged(s)
                    val edit1txt = s.toString().trim()
                    val edit2txt = edit1.text.toString().trim()
                    val edit3txt = edit2.text.toString().trim()
                    if (!TextUtils.isEmpty(edit1txt) &&
                        !TextUtils.isEmpty(edit2txt) &&
                        !TextUtils.isEmpty(edit3txt)) {
                        // All three non-blank passes false; one or more blank fields pass true.
                        btCommon.isEnAbleBut(false)
                    } else {
                        btCommon.isEnAbleBut(true)
                    }
                }
            }
        )

    }

    override fun sendForgetCodeView(result: Boolean) {
        // onClick disables btnCode before the request, so a failure re-enables it here for a
        // retry, while success hands the button to the presenter's countDown.
        if (result) getPresenter().countDown(this, this, btnCode) else btnCode.isEnabled = true
    }

    override fun changePassWordBaseResultView(result: Boolean) {
        // Only a successful change closes the screen; a false result leaves it open with the input
        // kept.
        if (result) {
            showToast("修改成功，请重新登录")
            this.finish()
        }
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.btnCode) { //点击发送验证码
            // Disabled first so repeated taps cannot send another request while one is pending.
            btnCode.isEnabled = false
            getPresenter().sendRetrieveSmsCodeP(this, editPhone.editContent)
        } else if (v?.id == R.id.btCommon) { // 点击完成修改密码
            // The custom fields' editContent is passed as is, while the code field's text is
            // trimmed here.
            getPresenter().changePasswordM(this, editPhone.editContent,
                etCode.text.toString().trim(), editPassword.editContent)
        }
    }
}
