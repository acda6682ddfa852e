/*
 * Validates the password-change form and forwards valid requests to ModifyPasswordModel. The model
 * calls back into an anonymous handler, which relays each result to the view only while one is
 * attached. Construction wires that handler into the model, so requests can be issued as soon as
 * the presenter exists.
 */
package com.selmera.usemodule.mvp.modfiy_password

import android.content.Context

import client.xiudian_overseas.base.ext.isNotNullOrEmpty

import com.selmera.usemodule.mvp.BaseUsePresenter

class ModifyPasswordPresenter : BaseUsePresenter<ModifyPasswordView>() {

    /**
     * Every forward uses a safe call, so a result that arrives while view is null is dropped.
     */
    private val modifyPasswordHandler = object : ModifyPasswordHandler {
        override fun sendSMSCodeResultH(result: Boolean) {
            view?.sendSMSCodeResultView(result)
        }

        override fun changePassWordBaseResult(result: Boolean) {
            view?.changePassWordBaseResultView(result)
        }

        override fun showToast(msg: String) {
            view?.showToast(msg)
        }
    }

    private var modifyPasswordModel = createModel(ModifyPasswordModel())

    /**
     * Must stay after both property declarations, because Kotlin runs property initialisers and
     * init blocks in declaration order.
     */
    init {
        modifyPasswordModel.modelHandler = modifyPasswordHandler
    }

    fun modifyPasswordP(context: Context) {
        modifyPasswordModel.modifyPasswordM(context)
    }

    fun changePasswordP(
        context: Context,
        phone: String,
        authCode: String,
        password: String,
        rePassword: String
    ) {
        // The checks stop at the first failure, and each one shows a toast and returns without
        // sending a request. For example, the code 12345 passes the empty check but fails the
        // length check.
        if (!authCode.isNotNullOrEmpty()) {
            view?.showToast("验证码输入错误")
            return
        }
        if (authCode.length != 6) {
            view?.showToast("请输入6位数验证码")
            return
        }
        if (!password.isNotNullOrEmpty()) {
            view?.showToast("密码为6-30位数字或字母")
            return
        }
        // Only the length is checked, with bounds 6 to 30 inclusive, so abc fails and a
        // 30-character password passes.
        if (password.length < 6 || password.length > 30) {
            view?.showToast("密码为6-30位数字或字母")
            return
        }
        // This is an exact, case-sensitive match, and phone is never validated in this method.
        if (!password.equals(rePassword)) {
            view?.showToast("两次密码输入不一致")
            return
        }
        modifyPasswordModel.changePasswordM(context, phone, authCode, password)
    }

}
