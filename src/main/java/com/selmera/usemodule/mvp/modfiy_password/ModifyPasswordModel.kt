/*
 * Issues the password-related network requests and reports their results through the handler the
 * presenter assigns to modelHandler. Every callback here calls modelHandler, so it has to be set
 * before either method runs.
 */
package com.selmera.usemodule.mvp.modfiy_password

import android.content.Context

import client.xiudian_overseas.base.been.ResponseBeen
import client.xiudian_overseas.base.net.callBackRequest
import client.xiudian_overseas.base.net.call_back.LoadingCallBack

import com.selmera.usemodule.mvp.BaseUseModel

class ModifyPasswordModel : BaseUseModel<ModifyPasswordHandler>() {
    /**
     * Sends a modifyPassword request with no arguments. Success reports true and failure reports
     * false through sendSMSCodeResultH, and server messages go to showToast.
     */
    fun modifyPasswordM(context: Context) {
        callBackRequest(
            useApiService.modifyPassword(), context,
            object : LoadingCallBack() {
                override fun callBackSuccess(responseBeen: ResponseBeen) {
                    modelHandler.sendSMSCodeResultH(true)
                }

                override fun callBackFail(e: Throwable, msg: String) {
                    modelHandler.sendSMSCodeResultH(false)
                }

                override fun showToastMsg(msg: String) {
                    modelHandler.showToast(msg)
                }

            }, true
        )
    }

    /**
     * Hands all three values unchanged to the shared routine in the base model.
     */
    fun changePasswordM(context: Context, phone: String, authCode: String, password: String) {
        changePasswordBase(context, phone, authCode, password)
    }
}
