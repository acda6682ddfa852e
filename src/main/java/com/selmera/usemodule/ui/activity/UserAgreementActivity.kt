/*
 * Shows the user-agreement layout and nothing more. Every lifecycle hook it overrides is empty, so
 * it reads no intent data and restores no state.
 */
package com.selmera.usemodule.ui.activity

import android.content.Intent
import android.os.Bundle

import client.xiudian_overseas.base.ui.BaseActivity

import com.selmera.usemodule.R

class UserAgreementActivity : BaseActivity() {
    override fun initViewInstanceState(savedInstanceState: Bundle?) {
    }

    override fun initLayoutView(): Int = R.layout.activity_user_agreement

    override fun initIntentData(intent: Intent) {
    }

    override fun initView() {
    }
}
