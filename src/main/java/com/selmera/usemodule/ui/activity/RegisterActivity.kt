/*
 * Drives a sign-up screen where phone, SMS code, password and recommendation code fields are
 * packed into a RegisterHttpBeen that the submit button hands to RegisterPresenter, after an
 * agreement check and the presenter's own field check. Text watchers tie the submit button's state
 * to whether all four fields hold text, and tie the code button's listener and colours to whether
 * the phone field holds text. The presenter answers through the RegisterView callbacks: a sent SMS
 * code starts a countdown on the code button, and a successful registration stores the phone
 * number and routes to the home screen.
 */
package com.selmera.usemodule.ui.activity

import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.CompoundButton
import android.widget.Toast
import client.xiudian_overseas.base.app.ActivityManager
import client.xiudian_overseas.base.ext.isEnAbleBut
import client.xiudian_overseas.base.ext.isNotNullOrEmpty
import client.xiudian_overseas.base.ext.onClick
import client.xiudian_overseas.base.ext.paramDao
import client.xiudian_overseas.base.ext.resStr
import client.xiudian_overseas.base.ui.AgreeMentActivity
import client.xiudian_overseas.base.util.LoadingDialogUtils
import client.xiudian_overseas.base.util.TextWatcherUtils
import client.xiudian_overseas.base.widget.ContainsEmojiEditText
import com.alibaba.android.arouter.launcher.ARouter
import com.selmera.usemodule.R
import com.selmera.usemodule.been.http.RegisterHttpBeen
import com.selmera.usemodule.mvp.register.RegisterPresenter
import com.selmera.usemodule.mvp.register.RegisterView
import com.torsavan.provider.ui.BigBackMvpActivity
import com.torsavan.provider.ui.DialogManagerUtils
import kotlinx.android.synthetic.main.activity_register.*
import org.jetbrains.anko.startActivity

class RegisterActivity : BigBackMvpActivity<RegisterView, RegisterPresenter>(), View.OnClickListener,
    RegisterView {
    /**
     * Assigned in initView after the watchers are registered; the watchers read it only when text
     * changes, which happens after initView has finished.
     */
    private lateinit var btCommon: Button
    /**
     * Keeps the last submitted request so registerResultView can read its phone number after
     * success.
     */
    var registerHttpBeen: RegisterHttpBeen? = null
    //是否同意用户条约和隐私协议
    var isAgreeAgreement = true
    override fun createPresenter(): RegisterPresenter = RegisterPresenter()

    override fun changePassWordBaseResultView(result: Boolean) {
        super.changePassWordBaseResultView(result)
    }

    override fun initLayoutView(): Int {
        return R.layout.activity_register
    }

    override fun initView() {
        super.initView()
        ActivityManager.getInstance().addChildActivity(this)
        setBigText("\u6ce8\u518c")
        editPhone.contentHintOnlyOneNum(resStr(R.string.edit_phone_number))
        editPassword.contentHintPassword("\u8bf7\u8f93\u51656\u4f4d\u4ee5\u4e0a\u7684\u5bc6\u7801")
        editRecommendationCode.setRecommendationCode("\u8bf7\u8f93\u5165\u63a8\u8350\u7801",6)

        // Each call watches its first field and checks all four, so an edit in any one field
        // re-evaluates the submit button.
        addTextChangeButEnable(editPhone.editView, etCode, editPassword.editView, editRecommendationCode.editView)
        addTextChangeButEnable(etCode, editPhone.editView, editPassword.editView,editRecommendationCode.editView)
        addTextChangeButEnable(editPassword.editView, editPhone.editView, etCode, editRecommendationCode.editView)
        addTextChangeButEnable(editRecommendationCode.editView, editPhone.editView, etCode, editPassword.editView)

        // The code button is enabled here but has no click listener until the phone watcher below
        // sees text.
        btnCode.isEnabled = true

        btCommon = findViewById(R.id.btCommon)
        btCommon.isEnAbleBut(true)
        btCommon.text = "\u63d0\u4ea4"

        btCommon.onClick {

            //判断用户条约和隐私协议
            if (!isAgreeAgreement){
            Toast.makeText(this, "请同意并勾选用户协议与隐私协议", Toast.LENGTH_SHORT).show()
            return@onClick
            }
            // Only the SMS code is trimmed here; the other three values come from editContent as
            // that widget supplies them, and the last four fields are sent as empty strings.
            registerHttpBeen = RegisterHttpBeen(editPhone.editContent, etCode.text.toString().trim(),
                editRecommendationCode.editContent, editPassword.editContent,"","","","")
            registerHttpBeen?.let {
                // A true result from registerEditTip stops the click before register is called.
                if (presenter.registerEditTip(this,it))
                    return@onClick
                presenter.register(this, it)
            }
        }
        imgAgreenAgreement.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener{
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                isAgreeAgreement = isChecked
            }
        })
        tvPrivacyAgreement.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // The "type" extra of 2 is passed to AgreeMentActivity, which uses it to pick its
                // content.
                startActivity<AgreeMentActivity>("type" to 2 )
            }
        })

        tvUserAgreement.onClick {
            startActivity<UserAgreementActivity>()
        }

        editPhone.editView.addTextChangedListener(object : TextWatcherUtils() {
            override fun afterTextChanged(s: Editable?) {
                super.afterTextChanged(s)
                // Each change with non-empty phone text installs a fresh click listener and
                // re-enables the button, even if it was disabled.
                if (s.toString().trim().isNotNullOrEmpty()) {

                    btnCode.setOnClickListener(object : View.OnClickListener{
                        override fun onClick(v: View?) {
                            val toString = editPhone.editContent
                            //防止快速点击
                            btnCode.isEnabled = false
                            presenter.sendRegisterSmsCode(v!!.context, toString)
                        }
                    })

                    btnCode.isEnabled = true
                    btnCode.setBackgroundResource(R.drawable.shape_green_rectangle)
                    btnCode.setTextColor(Color.parseColor("#108EEC"))
                } else {
                    // Removing the listener makes clicks do nothing; isEnabled is left unchanged.
                    btnCode.setOnClickListener(null)
                    btnCode.setBackgroundResource(R.drawable.shape_gray_rectangle)
                    btnCode.setTextColor(Color.parseColor("#AAAAAA"))
                }
            }
        })

    }

    /**
     * Registers a watcher on edit that compares the edited text with the current text of the other
     * three fields and calls isEnAbleBut on btCommon with the result.
     */
    fun addTextChangeButEnable(
        edit: ContainsEmojiEditText,
        edit1: ContainsEmojiEditText,
        edit2: ContainsEmojiEditText,
        edit3: ContainsEmojiEditText
    ) {
        edit.addTextChangedListener(object : TextWatcherUtils() {
            override fun afterTextChanged(s: Editable?) {
                super.afterTextChanged(s)
                val edit1Value = s.toString().trim()
                val edit2Value = edit1.text.toString().trim()
                val edit3Value = edit2.text.toString().trim()
                val edit4Value = edit3.text.toString().trim()

                // Example: phone "138", code "1234", password "abcdef", recommendation code ""
                // leaves one field empty, so isEnAbleBut(true) runs; filling the last field
                // switches the call to false.
                if (!TextUtils.isEmpty(edit1Value) && !TextUtils.isEmpty(edit2Value) && !TextUtils.isEmpty(edit3Value)&&
                    !TextUtils.isEmpty(edit4Value)
                ) {
                    btCommon.isEnAbleBut(false)
                } else {
                    btCommon.isEnAbleBut(true)
                }
            }
        })
    }

    override fun initIntentData(intent: Intent) {
    }

    /**
     * Same steps as the listener installed by the phone watcher, but with the activity as the
     * context.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnCode -> {

                val toString = editPhone.editContent
                //防止快速点击
                btnCode.isEnabled = false
                presenter.sendRegisterSmsCode(this, toString)
            }
        }

    }

    /**
     * On success the presenter runs the countdown on btnCode; on failure the button is enabled
     * again so the user can retry.
     */
    override fun sendSmsCodeResultView(result: Boolean) {
        if (result) {
            presenter.countDown(this, btnCode)
        } else {
            btnCode.isEnabled = true
        }
    }

    /**
     * Only a true result is handled; the success dialog's callback runs the navigation steps.
     */
    override fun registerResultView(result: Boolean) {
        if (result) {
            LoadingDialogUtils.getInstance().dismissLoading()
            DialogManagerUtils.getInstance().toastDialogSuccess(
                this@RegisterActivity,
                "注册成功"
            ) {
                // Clears the activities registered with addChildActivity, including this one, then
                // saves the phone under "phone" and opens the route "/home/MainActivity".
                ActivityManager.getInstance().cleanChildStackActivity()
                registerHttpBeen?.let {
                    paramDao.setValue("phone",it.phone)
                }
                ARouter.getInstance().build("/home/MainActivity").navigation()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Passes the destroy event to the presenter after the activity's own teardown.
        presenter.onDestroy()
    }
}
