/*
 * Checks login input and starts a login request whose results reach the view through an anonymous
 * handler. Unlike the forgot-password presenter, this one creates and wires a fresh LoginModel on
 * each loginP call that passes validation.
 */
package com.selmera.usemodule.mvp.login

import android.content.Context

import client.xiudian_overseas.base.ext.isNotNullOrEmpty
import client.xiudian_overseas.base.ext.resStr
import client.xiudian_overseas.base.util.UtilTools

import com.selmera.usemodule.R
import com.selmera.usemodule.mvp.BaseUsePresenter

class LoginPresenter : BaseUsePresenter<LoginView>() {

    private val loginHandler = object : LoginHandler {
        override fun changePassWordBaseResult(result: Boolean) {
            // This only calls the BaseUseHandler implementation, and nothing is forwarded to the
            // view.
            super.changePassWordBaseResult(result)
        }

        override fun loginResultH(result: Boolean) {
            view?.loginResultView(result)
        }

        override fun loginResultIsAuthH(result: Boolean) {
            view?.loginResultIsAuthView(result)
        }

        override fun showToast(msg: String) {
            view?.showToast(msg)
        }
    }

    fun loginP(context: Context, phone: String, loginPwd: String) {
        // There is no separate empty check here; isPhoneLegal alone decides.
        if (!UtilTools.isPhoneLegal(phone)) {
            view?.showToast(context.resStr(R.string.edit_sure_tel_num))
            return
        }

        if (!loginPwd.isNotNullOrEmpty()) {
            view?.showToast("密码为6-30位数字或字母")
            return
        }
        if (loginPwd.length < 6) {
            view?.showToast("密码为6-30位数字或字母")
            return
        }
        // A new model is made per call, so two quick taps send two requests that both report to
        // the same handler.
        val loginModel = createModel(LoginModel())
        loginModel.modelHandler = loginHandler
        loginModel.loginM(context, phone, loginPwd)
    }
}
