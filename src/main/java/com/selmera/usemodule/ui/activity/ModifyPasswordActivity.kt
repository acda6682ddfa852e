/*
 * Changes the account password with an SMS code sent to the phone number kept in paramDao.
 * initView wires the fields, clear icons and buttons, and loads phone, which the submit step
 * needs. Tapping btnCode disables it and asks the presenter for a code; sendSMSCodeResultView then
 * starts a countdown or re-enables the button. Submitting sends phone, code and both passwords to
 * the presenter. On success the user confirms a dialog, user data and the activity stack are
 * cleared, and LoginActivity opens.
 */
package com.selmera.usemodule.ui.activity

import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.view.View
import android.widget.Button

import client.xiudian_overseas.base.app.ActivityManager
import client.xiudian_overseas.base.ext.enable
import client.xiudian_overseas.base.ext.isEnAbleBut
import client.xiudian_overseas.base.ext.isNotNullOrEmpty
import client.xiudian_overseas.base.ext.paramDao
import client.xiudian_overseas.base.ui.activity.BaseMvpActivity
import client.xiudian_overseas.base.util.ActivityDateManager
import client.xiudian_overseas.base.util.TextWatcherUtils
import client.xiudian_overseas.base.widget.ContainsEmojiEditText

import com.selmera.usemodule.R
import com.selmera.usemodule.mvp.modfiy_password.ModifyPasswordPresenter
import com.selmera.usemodule.mvp.modfiy_password.ModifyPasswordView
import com.selmera.usemodule.ui.LoginActivity
import com.torsavan.provider.ui.DialogManagerUtils
import com.torsavan.provider.ui.bridge.IEditDelete
import com.torsavan.provider.ui.bridge.ISeePassword

import kotlinx.android.synthetic.main.activity_update_pwd.*

import org.jetbrains.anko.startActivity

/**
 * 修改密码
 */
class ModifyPasswordActivity : BaseMvpActivity<ModifyPasswordView, ModifyPasswordPresenter>(), ModifyPasswordView, ISeePassword,
    IEditDelete, View.OnClickListener {

    private lateinit var btCommon: Button
    /**
     * Empty until initView reads it from paramDao; the password change request uses this value,
     * not the text shown in tvPhone.
     */
    private var phone = ""

    override fun initLayoutView() = R.layout.activity_update_pwd

    override fun initIntentData(intent: Intent) {
    }

    override fun initView() {
        seePassword(etPwd, ivPwd)
        seePassword(etConfirmPwd, ivConfirmPwd)
        isVisiableDelete(etPwd, ivPwdDelete)
        isVisiableDelete(etConfirmPwd, ivConfirmPwdDelete)
        btCommon = findViewById(R.id.btCommon)
        // Each of the three fields gets a watcher that checks all three, so the button state is
        // worked out again whichever field changes.
        addTextChangeButEnable(etCode, etPwd, etConfirmPwd)
        addTextChangeButEnable(etPwd, etCode, etConfirmPwd)
        addTextChangeButEnable(etConfirmPwd, etCode, etPwd)
        btCommon.enable()
        // Re-enabled later only when sending the code fails, so a failed send can be retried.
        btnCode.isEnabled = true
        btnCode.setOnClickListener(this)
        phone = paramDao.getValue("phone")
        tvPhone.text = phone

        // The code field's clear icon shows only while the trimmed code is not blank.
        etCode.addTextChangedListener(object : TextWatcherUtils() {
            override fun afterTextChanged(s: Editable?) {
                super.afterTextChanged(s)
                var code = s.toString()
                if (code.trim().isNotNullOrEmpty()) {
                    ivVerDeleteCode.visibility = View.VISIBLE
                } else {
                    ivVerDeleteCode.visibility = View.GONE
                }
            }
        })
        // Hidden at start because the watcher runs only when the text changes.
        ivVerDeleteCode.visibility = View.GONE
        ivVerDeleteCode.setOnClickListener(this)
        btCommon.setOnClickListener(this)
    }

    /**
     * Hands the submit button to isEnAbleBut with true when any of the three trimmed fields is
     * empty and false once all three have text; for example, typing in etPwd while etCode is blank
     * passes true.
     */
    fun addTextChangeButEnable(edit: ContainsEmojiEditText, edit1: ContainsEmojiEditText, edit2: ContainsEmojiEditText) {
        edit.addTextChangedListener(object : TextWatcherUtils() {
            override fun afterTextChanged(s: Editable?) {
                super.afterTextChanged(s)
                // These locals shadow the parameters: s is the changed field's text, and the other
                // two fields are read live.
                var edit = s.toString().trim()
                var edit1 = edit1.text.toString().trim()
                var edit2 = edit2.text.toString().trim()
                if (TextUtils.isEmpty(edit) || TextUtils.isEmpty(edit1) || TextUtils.isEmpty(edit2)) {
                    btCommon.isEnAbleBut(true)
                } else {
                    btCommon.isEnAbleBut(false)
                }
            }
        })
    }


    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ivVerDeleteCode -> {
                // Clearing the field fires both watchers, which hides the icon and passes true to
                // isEnAbleBut.
                etCode.setText("")
            }
            R.id.btCommon -> {
                var pwd = etPwd.text.toString().trim()
                var confirmPwd = etConfirmPwd.text.toString().trim()
                // The phone, code and both passwords are only trimmed here; no other local check
                // is made.
                presenter.changePasswordP(this@ModifyPasswordActivity, phone, etCode.text.toString().trim(), pwd, confirmPwd)
            }
            R.id.btnCode -> {
                // Disabled before the request so that repeated taps send nothing more while it is
                // pending.
                btnCode.isEnabled = false
                presenter.modifyPasswordP(this@ModifyPasswordActivity)
            }
        }
    }

    override fun createPresenter() = ModifyPasswordPresenter()

    override fun sendSMSCodeResultView(result: Boolean) {
        if (result) {
            showToast("验证码已发送！")
            presenter.countDown(this@ModifyPasswordActivity, this@ModifyPasswordActivity, btnCode)
        } else {
            btnCode.isEnabled = true
        }
    }

    override fun changePassWordBaseResultView(result: Boolean) {
        if (result) {
            // A false result does nothing here.
            DialogManagerUtils.getInstance().showSuccessOneResultPop(this@ModifyPasswordActivity, "密码修改成功！请重新登录") {
                // User data and the back stack are cleared before LoginActivity starts, so the new
                // screen is the only one left.
                ActivityDateManager.cleanUserDate()
                ActivityManager.getInstance().cleanStackActivity()
                startActivity<LoginActivity>()
            }
        }
    }
}
