/*
 * Settings screen offering logout, password change and personal-info editing. Logout takes two
 * steps: the confirmation popup's first callback asks the presenter to log out, and the presenter
 * reports back through loginOutResultView. That method is the only place that clears the session
 * and returns to login.
 */
package com.selmera.usemodule.ui.activity

import android.content.Intent

import client.xiudian_overseas.base.app.ActivityManager
import client.xiudian_overseas.base.ext.onClick
import client.xiudian_overseas.base.ext.resStr
import client.xiudian_overseas.base.ui.activity.BaseMvpActivity
import client.xiudian_overseas.base.util.ActivityDateManager
import client.xiudian_overseas.base.util.CommonUtil

import com.selmera.usemodule.R
import com.selmera.usemodule.mvp.set.SetPresenter
import com.selmera.usemodule.mvp.set.SetView
import com.selmera.usemodule.ui.LoginActivity
import com.torsavan.provider.ui.DialogManagerUtils

import kotlinx.android.synthetic.main.activity_set.*

import org.jetbrains.anko.startActivity

class SetActivity : BaseMvpActivity<SetView, SetPresenter>(), SetView {
    override fun initIntentData(intent: Intent) {
    }

    override fun initLayoutView(): Int {
        return R.layout.activity_set
    }

    override fun initView() {
        rlExit.onClick {
            // Only the first lambda calls the presenter. The trailing lambda is empty, so choosing
            // it changes nothing.
            DialogManagerUtils.getInstance().showQuestionResultPop(this@SetActivity,
                    resStr(this@SetActivity, R.string.login_out), { presenter.logigOutP(this@SetActivity) }
            ) {

            }
        }
        rlSetPwd.onClick {
            startActivity<ModifyPasswordActivity>()
        }
        rlSetUser.onClick {
            // Navigation goes ahead only when CommonUtil.isFastClick() returns true. A false
            // result ends the handler without opening anything.
            if (!CommonUtil.isFastClick()) {
                return@onClick
            }
            startActivity<PersonalInfoActivity>()
        }
    }

    override fun createPresenter(): SetPresenter {
        return SetPresenter()
    }

    override fun loginOutResultView(result: Boolean) {
        // A false result does nothing, so the user stays here with stored user data intact.
        if (result) {
            ActivityDateManager.cleanUserDate()
            ActivityManager.getInstance().cleanStackActivity(this)
            startActivity<LoginActivity>()
            finish()
        }
    }
}
