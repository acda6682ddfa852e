/*
 * Runs the login screen: initView wires the phone and password fields, the agreement checkbox, the
 * links and the login button, and the button hands the credentials to LoginPresenter. The
 * presenter answers through loginResultView, which saves the phone number and routes to the home
 * screen, and through loginResultIsAuthView, which may start real-name verification. A hidden
 * admin entry counts rapid taps on an image and then shows a reusable password dialog that opens
 * FactoryActivity when the password matches. The back key is intercepted so the user is asked
 * before the whole app exits.
 */
package com.selmera.usemodule.ui

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.SystemClock
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.Toast

import client.xiudian_overseas.base.app.ActivityManager
import client.xiudian_overseas.base.ext.butCanOnClic
import client.xiudian_overseas.base.ext.enable
import client.xiudian_overseas.base.ext.getParamDao
import client.xiudian_overseas.base.ext.resStr
import client.xiudian_overseas.base.ui.AgreeMentActivity
import client.xiudian_overseas.base.ui.BaseActivity
import client.xiudian_overseas.base.ui.activity.BaseMvpActivity

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.selmera.usemodule.R
import com.selmera.usemodule.mvp.login.LoginPresenter
import com.selmera.usemodule.mvp.login.LoginView
import com.selmera.usemodule.net.Md5Encrypt
import com.selmera.usemodule.ui.activity.ForgetPasswordActivity
import com.selmera.usemodule.ui.activity.RealNameActivity
import com.selmera.usemodule.ui.activity.RegisterActivity
import com.selmera.usemodule.ui.activity.UserAgreementActivity
import com.torsavan.provider.ext.setEditTextInhibitInputSpace
import com.torsavan.provider.ui.DialogManagerUtils

import kotlinx.android.synthetic.main.activity_login.*

import org.jetbrains.anko.sdk25.coroutines.onClick
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.toast

@Route(path = "/user/LoginActivity")
class LoginActivity : BaseMvpActivity<LoginView, LoginPresenter>(), LoginView {
    private var mAdminDialog: Dialog? = null
    /**
     * Starts true, so login is allowed unless the user unchecks the box; the checkbox listener
     * keeps this flag in step with the box.
     */
    var isAgreeAgreement = true
    /**
     * Gives the click lambdas this screen typed as BaseActivity, because inside the coroutine
     * onClick handler `this` is the lambda's receiver rather than the activity.
     */
    val activity: BaseActivity
        get() = this
    private lateinit var btCommon: Button
    private val TOTAL_COUNT = 3 // 连续点击达到该次数时开启管理员模式
    /**
     * Is not reset when it reaches TOTAL_COUNT, so further quick taps go past 3 and do not reopen
     * the dialog until a slow tap sets it back to 0.
     */
    private var mSecretNumber = 0 // 叠加点击的次数
    override fun initLayoutView(): Int {
        return R.layout.activity_login
    }

    override fun initView() {
        ActivityManager.getInstance().addChildActivity(this)
        Log.e("initView","LoginActivity  initView  ")
        editPhone.contentHintOnlyOneNum("请输入手机号")
        //密码输入框
        editPassword.contentHintPasswordDelete("请输入6位以上的密码")
        imgAgreenAgreement.setOnCheckedChangeListener { buttonView, isChecked ->
            isAgreeAgreement = isChecked

        }
        tvUserAgreement.setOnClickListener {
            startActivity<UserAgreementActivity>()
        }
        tvPrivacyAgreement.setOnClickListener {
            startActivity<AgreeMentActivity>("type" to 2)
        }
        //登录
        btCommon = findViewById(R.id.btCommon)
        btCommon.text = resStr(R.string.login)
        btCommon.onClick {
            // The agreement is checked before the presenter call, so no login request is made
            // while the box is unchecked.
            if (!isAgreeAgreement) {
                toast("请同意并勾选用户协议与隐私协议")
                return@onClick
            } else {
                presenter.loginP(activity, editPhone.editContent, editPassword.editContent)
            }
        }
        btCommon.enable()
        //对账号密码做监听，只有都输入后按钮可以点击
        editPhone.editView.butCanOnClic(editPassword.editView, btCommon)

        editPassword.editView.butCanOnClic(editPhone.editView, btCommon)
        //为输入密码添加禁止输入空格
        editPassword.editView.setEditTextInhibitInputSpace()

        tvRegister.onClick {
            startActivity<RegisterActivity>()
        }
        tvForgetPassword.onClick {
            startActivity<ForgetPasswordActivity>()
        }
        login_admin_imv.onClick {
            changeApi()
        }
    }

    /**
     * Starts at 0, so the very first tap usually gives a large interval and only resets the
     * counter.
     */
    private var mLastClickTime: Long = 0 // 记录上次点击后台入口的时间

    private val MIN_CLICK_INTERVAL: Long = 3000 // 两次点击的间隔需小于3秒

    /**
     * Each tap is compared with the previous one. With taps at 10000, 11000, 12500 and 13000 ms,
     * the first resets the count to 0 (gap over 3000), and the next three raise it to 1, 2 and 3,
     * which shows the dialog. So four taps, each within 3 s of the last, are needed.
     */
    fun changeApi() {
        val currentTime = SystemClock.uptimeMillis()
        val interval = currentTime - mLastClickTime
        mLastClickTime = currentTime
        if (interval < MIN_CLICK_INTERVAL) {
            //使用一个变量累加，如果时间短就加1
            mSecretNumber++
            if (mSecretNumber == TOTAL_COUNT) {
                Toast.makeText(this, "开启管理员模式", Toast.LENGTH_SHORT).show()
                showAdminDialog()
            }
        } else {
            //时间太长了，直接设置为0
            mSecretNumber = 0
        }
    }

    private fun showAdminDialog() {
        // The dialog and its listeners are built once, on first use, and the same instance is
        // shown again on later calls.
        if (mAdminDialog == null) {
            mAdminDialog = Dialog(this, R.style.Theme_AppCompat_Light_Dialog)
            mAdminDialog!!.setCanceledOnTouchOutside(false)
            mAdminDialog!!.setContentView(R.layout.admin_dialog_layout)
            mAdminDialog!!.findViewById<View>(R.id.admin_dialog_login_btn)
                .setOnClickListener(View.OnClickListener {
                    val editText = mAdminDialog!!.findViewById<EditText>(R.id.admin_dialog_login_account_et)
                    // The text is read before dismiss(), because the dismiss listener clears this
                    // same field; trim removes leading and trailing spaces and control characters.
                    val passWord =
                        editText.text.toString()
                            .trim { it <= ' ' }
                    mAdminDialog!!.dismiss()
                    if (Md5Encrypt.equalAdminPassword(passWord)) {
                        val intent = Intent(this@LoginActivity, FactoryActivity::class.java)
                        startActivity(intent)
                    } else {
                        showToast("密码错误，请联系管理员")
                    }
                })
            // Clearing on every dismiss means each showing of the dialog starts with an empty
            // password field.
            mAdminDialog!!.setOnDismissListener(object : DialogInterface.OnDismissListener {
                override fun onDismiss(di: DialogInterface) {
                    // 调用Dialog的EditText的清空代码
                    (mAdminDialog!!.findViewById<View>(R.id.admin_dialog_login_account_et) as EditText)
                        .setText("")
                }
            })
        }
        mAdminDialog!!.show()
    }

    override fun createPresenter(): LoginPresenter {
        return LoginPresenter()
    }

    /**
     * A false result does nothing here; on true, saving the phone and navigating run on the UI
     * thread.
     */
    override fun loginResultView(result: Boolean) {
        if (result) {
            runOnUiThread {
                //存入手机号
                getParamDao().setValue("phone", editPhone.editContent)
                ARouter.getInstance().build("/home/MainActivity").navigation()
            }
        }
    }

    override fun initIntentData(intent: Intent) {
    }

    //是否点返回按钮
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Returning true consumes the back key, so the activity is not finished. Only the first
        // lambda exits the app, and the second lambda does nothing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            DialogManagerUtils.getInstance().showQuestionResultPop(this, resStr(R.string.sure_exit_app),
                {
                    ActivityManager.getInstance().exitApp()
                })
            { }
            return true
        } else {
            return super.onKeyDown(keyCode, event)
        }
    }
    // 认证
    override fun loginResultIsAuthView(result: Boolean) {
        // Real-name verification starts only when the result is false, with the RealNameLogin flag
        // set to true.
        if (!result) startActivity<RealNameActivity>("RealNameLogin" to true)
    }
}
