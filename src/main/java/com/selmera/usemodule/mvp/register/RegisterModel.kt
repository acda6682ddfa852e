/*
 * Runs the two network calls of registration, sending the SMS code and creating the account, and
 * passes each outcome as a Boolean to the RegisterHandler set by the presenter. Both requests go
 * through callBackRequest with a LoadingCallBack and a trailing true. A successful registration
 * also stores the returned data under the key Token before reporting.
 */
package com.selmera.usemodule.mvp.register

import android.content.Context

import client.xiudian_overseas.base.been.ResponseBeen
import client.xiudian_overseas.base.ext.getParamDao
import client.xiudian_overseas.base.ext.isNotNullOrEmpty
import client.xiudian_overseas.base.net.callBackRequest
import client.xiudian_overseas.base.net.call_back.LoadingCallBack

import com.selmera.usemodule.been.RegisterSendSmsHttpBeen
import com.selmera.usemodule.been.http.RegisterHttpBeen
import com.selmera.usemodule.mvp.BaseUseModel

class RegisterModel : BaseUseModel<RegisterHandler>() {

    /**
     * 请求发送短信验证码
     */
    fun sendRegisterSmsCode(context: Context, phone: String) {
        val bean = RegisterSendSmsHttpBeen(phone)
        useApiService.sendAuthCode(bean).callBackRequest(
            context,
            object : LoadingCallBack() {
                override fun callBackSuccess(responseBeen: ResponseBeen) {
                    // Toast text reaches the handler separately, through the showToastMsg override
                    // below.
                    modelHandler.sendSmsCodeResultH(true)
                }

                override fun callBackFail(e: Throwable, msg: String) {
                    modelHandler.sendSmsCodeResultH(false)
                }


                override fun showToastMsg(msg: String) {
                    modelHandler.showToast(msg)
                }
            },
            true)

    }


    /**
     * 请求注册方法
     */
    fun register(context: Context, registerHttpBeen: RegisterHttpBeen) {

        useApiService.register(registerHttpBeen).callBackRequest(context, object :
            LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                // The token is saved only when data is non-null and passes isNotNullOrEmpty, but
                // the handler is told true either way.
                responseBeen.getData()?.let { data->
                    if (isNotNullOrEmpty(data)){
                        getParamDao().setValue("Token",data)

                    }
                }

                modelHandler.registerResultH(true)

            }

            override fun callBackFail(e: Throwable, msg: String) {
                modelHandler.registerResultH(false)
            }

            // After the base handling, code 9999 shows a fixed registration-failed message instead
            // of the server's msg, and any other code shows msg unchanged.
            override fun failCodeHandle(code: String, msg: String) {
                super.failCodeHandle(code, msg)

                if ("9999" == code) {
                    modelHandler.showToast("注册失败")
                } else {
                    modelHandler.showToast(msg)
                }

            }

            // Left empty, so registration toasts that LoadingCallBack routes here are dropped,
            // unlike in sendRegisterSmsCode.
            override fun showToastMsg(msg: String) {

            }
        }, true)
    }
}
