/*
 * Validates forgot-password input before any request is made and passes model results to the view.
 * One ForgetPasswordModel is created when the presenter is built and is wired to an anonymous
 * handler. That handler forwards each callback to view. If no view is attached, view is null and
 * the result is dropped. Each public method checks its fields in order and stops at the first
 * failure with a toast, so each attempt shows at most one message.
 */
package com.selmera.usemodule.mvp.forget

import android.content.Context

import client.xiudian_overseas.base.ext.isNotNullOrEmpty
import client.xiudian_overseas.base.ext.resStr
import client.xiudian_overseas.base.util.UtilTools

import com.selmera.usemodule.R
import com.selmera.usemodule.mvp.BaseUsePresenter

class ForgetPasswordPresenter : BaseUsePresenter<ForgetPasswordView>() {
    private val forgetPasswordHandler = object : ForgetPasswordHandler {

        override fun changePassWordBaseResult(result: Boolean) {
            view?.changePassWordBaseResultView(result)
        }

        override fun sendForgetCodeH(result: Boolean) {
            view?.sendForgetCodeView(result)
        }

        override fun showToast(msg: String) {
            view?.showToast(msg)
        }
    }

    private val forgetPasswordModel: ForgetPasswordModel

    init {
        // The handler is assigned right after the model is created, so callbacks have a target
        // before any request can start.
        forgetPasswordModel = createModel(ForgetPasswordModel())
        forgetPasswordModel.modelHandler = forgetPasswordHandler
    }

    /**
     * 忘记密码_获取验证码
     */
    fun sendRetrieveSmsCodeP(context: Context, phone: String) {
        // An empty phone and an illegal phone show the same message.
        if (!phone.isNotNullOrEmpty()) {
            view?.showToast(context.resStr(R.string.edit_sure_tel_num))
            return
        }
        if (!UtilTools.isPhoneLegal(phone)) {
            view?.showToast(context.resStr(R.string.edit_sure_tel_num))
            return
        }
        forgetPasswordModel.sendRetrieveSmsCode(context, phone)
    }

    /**
     * 忘记密码_修改密码
     */
    fun changePasswordM(context: Context, phone: String, authCode: String, passWord: String){
        if (!phone.isNotNullOrEmpty()) {
            view?.showToast(context.resStr(R.string.edit_sure_tel_num))
            return
        }
        if (!UtilTools.isPhoneLegal(phone)) {
            view?.showToast(context.resStr(R.string.edit_sure_tel_num))
            return
        }
        if (!authCode.isNotNullOrEmpty()){
            view?.showToast("验证码输入错误")
            return
        }
        // The code must be exactly 6 characters, so "12345" is rejected. The characters are not
        // checked to be digits.
        if (authCode.length != 6){
            view?.showToast("请输入6位数验证码")
            return
        }
        if (!passWord.isNotNullOrEmpty()) {
            view?.showToast("密码为6-30位数字或字母")
            return
        }
        // Only the lower bound of 6 is enforced here. The 30-character limit and the
        // digits-or-letters rule in the message are not checked.
        if (passWord.length < 6) {
            view?.showToast("密码为6-30位数字或字母")
            return
        }
        //修改登录密码
        forgetPasswordModel.changePasswordM(context, phone, authCode, passWord)
    }
}
