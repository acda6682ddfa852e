/*
 * Sends the login request, stores the returned session values and reports the outcome to the
 * handler. When the data string is non-empty, it is parsed as LoginBeen. Token, aCode and isAuth
 * are then saved through getParamDao. Only after that does the handler get loginResultH(true) and
 * then loginResultIsAuthH, so code reacting to those calls can read the stored values.
 */
package com.selmera.usemodule.mvp.login

import android.content.Context

import client.xiudian_overseas.base.been.ResponseBeen
import client.xiudian_overseas.base.ext.getParamDao
import client.xiudian_overseas.base.ext.isNotNullOrEmpty
import client.xiudian_overseas.base.net.callBackRequest
import client.xiudian_overseas.base.net.call_back.LoadingCallBack

import com.alibaba.fastjson.JSON
import com.selmera.usemodule.been.http.LoginHttpBeen
import com.selmera.usemodule.been.json.LoginBeen
import com.selmera.usemodule.mvp.BaseUseModel

class LoginModel : BaseUseModel<LoginHandler>(){
    /**
     *   登录
     */
    fun loginM(context: Context, phone: String, loginPwd: String) {
        val bean = LoginHttpBeen(phone, loginPwd)
        useApiService.login(bean).callBackRequest(context, object : LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                val data = responseBeen.data
                // If data is null or empty, neither handler method is called, so the view gets no
                // login result.
                if (data.isNotNullOrEmpty()) {
                    val bean = JSON.parseObject(data, LoginBeen::class.java)
                    // Missing fields are stored as an empty string or false rather than skipped,
                    // replacing values from an earlier login.
                    getParamDao().setValue("Token", bean.token ?: "")
                    getParamDao().setValue("aCode", bean.aCode ?: "")
                    //是否认证过
                    getParamDao().setBooleanValue("isAuth", bean.isAuth ?: false)
                    modelHandler.loginResultH(true)
                    modelHandler.loginResultIsAuthH(bean.isAuth ?: false)
                }
            }

            // On failure only loginResultH(false) is sent. loginResultIsAuthH is not called.
            override fun callBackFail(e: Throwable, msg: String) {
                modelHandler.loginResultH(false)
            }
            override fun showToastMsg(msg: String) {
                modelHandler.showToast(msg)
            }
        }, true)

    }
}
