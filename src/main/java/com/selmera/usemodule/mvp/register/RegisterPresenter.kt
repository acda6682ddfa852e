/*
 * Validates registration input and delegates the SMS-code and register requests to a RegisterModel
 * it owns. Model results come back through an anonymous handler that forwards them to the
 * RegisterView. Every forward goes through the nullable view, so a result arriving while view is
 * null is dropped. register itself checks nothing, and the form validation lives in
 * registerEditTip.
 */
package com.selmera.usemodule.mvp.register

import android.content.Context

import client.xiudian_overseas.base.ext.isNotNullOrEmpty
import client.xiudian_overseas.base.ext.resStr
import client.xiudian_overseas.base.util.UtilTools

import com.selmera.usemodule.R
import com.selmera.usemodule.been.http.RegisterHttpBeen
import com.selmera.usemodule.mvp.BaseUsePresenter

class RegisterPresenter : BaseUsePresenter<RegisterView>() {

    private val registerHanlder = object : RegisterHandler {
        override fun sendSmsCodeResultH(result: Boolean) {
            view?.sendSmsCodeResultView(result)

        }

        override fun showToast(msg: String) {
            view?.showToast(msg)
        }

        override fun registerResultH(result: Boolean) {
            view?.registerResultView(result)
        }
    }

    /**
     * registerHanlder is declared above, so it is already initialized when init hands it to the
     * model, before any request can call back.
     */
    private val registerModel = createModel(RegisterModel())

    init {
        registerModel.setModelHandler(registerHanlder)
    }


    /**
     *  发送验证码
     */
    fun sendRegisterSmsCode(context: Context, phone: String) {

        // An empty number and a malformed number give the same toast, and neither sends a request.
        if (!isNotNullOrEmpty(phone)) {
            view?.showToast(resStr(context, R.string.edit_sure_tel_num))
            return
        }
        if (!UtilTools.isPhoneLegal(phone)) {
            view?.showToast(resStr(context, R.string.edit_sure_tel_num))
            return
        }

        registerModel.sendRegisterSmsCode(context, phone)
    }


    /**
     *  注册请求
     */
    fun register(context: Context, registerHttpBeen: RegisterHttpBeen) {
        registerModel.register(context, registerHttpBeen)
    }

    /**
     * 对注册输入框的内容判断
     * @return 输入有误时返回 true
     */
    fun registerEditTip(context: Context, registerHttpBeen: RegisterHttpBeen): Boolean {

        if (!isNotNullOrEmpty(registerHttpBeen.phone)) {
            view?.showToast(resStr(context, R.string.edit_sure_tel_num))
            return true
        }

        if (!UtilTools.isPhoneLegal(registerHttpBeen.phone)) {
            view?.showToast(resStr(context, R.string.edit_sure_tel_num))
            return true
        }
        if (!isNotNullOrEmpty(registerHttpBeen.authCode)) {
            view?.showToast("验证码输入错误")
            return true
        }
        if (registerHttpBeen.authCode.length != 6) {
            view?.showToast("请输入6位数验证码")
            return true
        }
        if (!isNotNullOrEmpty(registerHttpBeen.passWord)){
            view?.showToast("密码为6-30位数字或字母")
            return  true
        }
        if (!isNotNullOrEmpty(registerHttpBeen.orangeKey)){
            view?.showToast("推荐码不存在")
            return true
        }
        return false
    }
}
