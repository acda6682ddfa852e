/*
 * Sends the logout request and reports the result to its SetHandler. Success and failure both
 * report true, so the handler receives true whatever the server replies.
 */
package com.selmera.usemodule.mvp.set

import android.content.Context

import client.xiudian_overseas.base.been.ResponseBeen
import client.xiudian_overseas.base.net.callBackRequest
import client.xiudian_overseas.base.net.call_back.LoadingCallBack

import com.selmera.usemodule.mvp.BaseUseModel

class SetModle : BaseUseModel<SetHandler>() {

    fun logigOut(context :Context){
        // Unlike the register calls, callBackRequest gets no trailing Boolean argument here.
        useApiService.logout().callBackRequest(context,object : LoadingCallBack(){
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                modelHandler.loginOutResultH(true)
            }

            override fun callBackFail(e: Throwable, msg: String) {
                modelHandler.loginOutResultH(true)
            }

        })
    }
}
