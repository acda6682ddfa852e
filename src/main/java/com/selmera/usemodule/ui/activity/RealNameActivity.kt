/*
 * Collects a real name and an ID card number, checks them, and forwards them to
 * RealNameNextActivity in one of two modes chosen by the RealNameLogin intent flag. In login mode
 * a new CertificationHttpBeen carries the values. Otherwise the RegisterHttpBeen received through
 * the intent is filled in and passed on. In login mode the back key asks whether to exit the app,
 * and if confirmed it clears the tracked activities and opens the home screen.
 */
package com.selmera.usemodule.ui.activity

import android.content.Intent
import android.util.Log
import android.view.KeyEvent
import android.widget.Button
import android.widget.EditText
import client.xiudian_overseas.base.app.ActivityManager
import client.xiudian_overseas.base.app.ActivityManagerObj
import client.xiudian_overseas.base.ext.butCanOnClic
import client.xiudian_overseas.base.ext.isEnAbleBut
import client.xiudian_overseas.base.ext.isNotNullOrEmpty
import client.xiudian_overseas.base.ext.onClick
import client.xiudian_overseas.base.ext.resStr
import client.xiudian_overseas.base.util.CommonUtil
import com.selmera.usemodule.R
import com.selmera.usemodule.been.http.CertificationHttpBeen
import com.selmera.usemodule.been.http.RegisterHttpBeen
import com.selmera.usemodule.mvp.real_name.RealNamePresenter
import com.selmera.usemodule.mvp.real_name.RealNameView
import com.torsavan.provider.ext.setEditTextInputSpaceAndSpeChatAndLength
import com.torsavan.provider.ui.BigBackMvpActivity
import com.torsavan.provider.ui.DialogManagerUtils
import org.jetbrains.anko.startActivity

/**
 *   实名认证
 */
class RealNameActivity : BigBackMvpActivity<RealNameView, RealNamePresenter>() {

    /**
     * Selects the mode. It is read both when the button is clicked and at the end of initView, and
     * it stays false unless the intent carries the extra.
     */
    private var isRealNameLogin: Boolean = false
    /**
     * Stays null when the intent has no RegisterBeen extra; in that case the non-login click path
     * does nothing.
     */
    private var registerHttpBeen: RegisterHttpBeen? = null
    private lateinit var btCommon: Button
    private var certificationHttp: CertificationHttpBeen? = null

    override fun initLayoutView(): Int {
        return R.layout.activity_real_name
    }

    public override fun initIntentData(intent: Intent) {
        if (intent.hasExtra("RegisterBeen")) {
            registerHttpBeen = intent.getSerializableExtra("RegisterBeen") as RegisterHttpBeen
        }
        if (intent.hasExtra("RealNameLogin")) {
            isRealNameLogin = intent.getBooleanExtra("RealNameLogin", false)
        }
    }

    override fun initView() {
        super.initView()
        Log.e("initView", "RealNameActivity  initView  ")
        ActivityManager.getInstance().addChildActivity(this);
        setBigText("实名认证")
        btCommon = findViewById(R.id.btCommon)
        btCommon.text = "下一步"

        // Called with the two fields in both orders, so each field is passed as the first argument
        // once.
        butCanOnClic(
            findViewById<EditText>(R.id.etName),
            findViewById<EditText>(R.id.etIdCard),
            btCommon
        )
        butCanOnClic(
            findViewById<EditText>(R.id.etIdCard),
            findViewById<EditText>(R.id.etName),
            btCommon
        )
        findViewById<EditText>(R.id.etName).setEditTextInputSpaceAndSpeChatAndLength(20)
        findViewById<EditText>(R.id.etIdCard).setEditTextInputSpaceAndSpeChatAndLength(20)

        btCommon.isEnAbleBut( true)

        btCommon.onClick {
            val nameBelike = findViewById<EditText>(R.id.etName).text.toString().trim()
            // The empty branch means validation continues; a blank name (after trim) shows a toast
            // and aborts the click.
            if (nameBelike.isNotNullOrEmpty()) {

            } else {
                showToast("请输入您的真实姓名")
                return@onClick
            }
            val idCardBelike = findViewById<EditText>(R.id.etIdCard).text.toString().trim()
            // Any value CommonUtil.isLegalId rejects stops the flow here, so the next screen never
            // receives an unchecked number.
            if (CommonUtil.isLegalId(idCardBelike)) {

            } else {
                showToast("请输入正确身份证号")
                return@onClick
            }

            if (isRealNameLogin) {
                // The other two constructor fields stay empty strings; only name and idCard are
                // filled before forwarding.
                certificationHttp = CertificationHttpBeen("", "", "", "")
                certificationHttp?.name = nameBelike
                certificationHttp?.idCard = idCardBelike
                startActivity<RealNameNextActivity>(
                    "RealNameLogin" to isRealNameLogin,
                    "CertificationHttp" to certificationHttp
                )
            } else {
                if (registerHttpBeen == null) {
                    return@onClick
                }
                registerHttpBeen?.name = nameBelike
                // Only this path uppercases the number, so a trailing x is forwarded as X; the
                // login path passes it unchanged.
                registerHttpBeen?.idCard = idCardBelike.toUpperCase()
                startActivity<RealNameNextActivity>(
                    "RegisterBeen" to registerHttpBeen,
                    "RealNameLogin" to isRealNameLogin
                )
            }
        }

        // Reflects whatever initIntentData has set by the time initView runs.
        if (isRealNameLogin) {
            setIsBackVisibility()
        }

    }

    override fun createPresenter(): RealNamePresenter {
        return RealNamePresenter()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Other keys, and the back key outside login mode, fall through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && isRealNameLogin) {
            DialogManagerUtils.getInstance().showQuestionResultPop(
                this,
                resStr(R.string.sure_exit_app),
                {
                    // Runs only when the dialog is confirmed; the second, empty lambda makes
                    // cancelling a no-op.
                    ActivityManagerObj.cleanListActivity()
                    val intent = Intent(Intent.ACTION_MAIN)
                    intent.flags = 0
                    intent.addCategory(Intent.CATEGORY_HOME)
                    startActivity(intent)
                },
                { })
            // Returning true consumes the back press, so the activity is not finished while the
            // dialog is showing.
            return true
        }
        return super.onKeyDown(keyCode, event)
    }


}
