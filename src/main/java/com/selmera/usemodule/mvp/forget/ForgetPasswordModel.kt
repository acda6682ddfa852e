/*
 * Sends the forgot-password requests and turns their network callbacks into calls on modelHandler.
 * sendRetrieveSmsCode posts the phone number and reports the outcome as a Boolean through
 * sendForgetCodeH, and sends any server message to showToast. changePasswordM hands its values to
 * forgetPasswordBase from BaseUseModel.
 */
package com.selmera.usemodule.mvp.forget

import android.content.Context

import client.xiudian_overseas.base.been.ResponseBeen
import client.xiudian_overseas.base.net.callBackRequest
import client.xiudian_overseas.base.net.call_back.LoadingCallBack

import com.selmera.usemodule.been.RegisterSendSmsHttpBeen
import com.selmera.usemodule.mvp.BaseUseModel

class ForgetPasswordModel : BaseUseModel<ForgetPasswordHandler>() {

 /**
     * 忘记密码_获取验证码
     */
    fun sendRetrieveSmsCode(context: Context, phone: String) {
        var bean = RegisterSendSmsHttpBeen(phone)
        useApiService.retrievePassword(bean)
                .callBackRequest(context, object : LoadingCallBack() {
                    // Any successful response counts as sent, and the response body is not read.
                    override fun callBackSuccess(responseBeen: ResponseBeen) {
                        modelHandler.sendForgetCodeH(true)
                    }

                    override fun callBackFail(e: Throwable, msg: String) {
                        modelHandler.sendForgetCodeH(false)
                    }

                    override fun showToastMsg(msg: String) {
                        modelHandler.showToast(msg)
                    }

                }, true)
    }

    /**
     * 忘记密码_修改密码接口
     */
    fun changePasswordM(context: Context, phone: String, authCode: String, password: String){
        // The presenter has already validated these values, so they are passed through unchanged.
        forgetPasswordBase(context, phone, authCode, password)
    }
}
