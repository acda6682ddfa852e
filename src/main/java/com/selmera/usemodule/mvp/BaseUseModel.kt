/*
 * Sends change-password and forgot-password requests through the module's API service and passes
 * the outcome to the model handler. Both methods wrap the same three inputs in a
 * ChangePasswordHttpBeen and issue the call with callBackRequest and a LoadingCallBack. Success
 * becomes changePassWordBaseResult(true), failure becomes false, and toast messages go to
 * showToast.
 */
package com.selmera.usemodule.mvp

import android.content.Context
import client.xiudian_overseas.base.been.ResponseBeen
import client.xiudian_overseas.base.mvp.model.BaseModel
import client.xiudian_overseas.base.net.callBackRequest
import client.xiudian_overseas.base.net.RetrofitManager
import client.xiudian_overseas.base.net.call_back.LoadingCallBack
import com.selmera.usemodule.been.http.ChangePasswordHttpBeen
import com.selmera.usemodule.net.UseApiService

abstract class BaseUseModel<H : BaseUseHandler> : BaseModel<H>() {
    /**
     * Custom getter with no backing field, so every read calls RetrofitManager.instance.setCreate
     * again.
     */
    val useApiService: UseApiService
        get() = RetrofitManager.instance.setCreate(UseApiService::class.java)

    /**
     * 修改密码
     * @param phone 账号
     * @param authCode 验证码
     * @param password 密码
     */
    fun changePasswordBase(context: Context, phone: String, authCode: String, password: String) {
        val httpBeen = ChangePasswordHttpBeen(phone, authCode, password)
        useApiService.changePassword(changePassword = httpBeen).callBackRequest(context, object : LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                modelHandler.changePassWordBaseResult(true)
            }

            // Failure reports only false and does not pass on e or msg; only showToastMsg forwards
            // text to the handler.
            override fun callBackFail(e: Throwable, msg: String) {
                modelHandler.changePassWordBaseResult(false)
            }

            override fun showToastMsg(msg: String) {
                modelHandler.showToast(msg)
            }
        }, true)
    }
    /**
     * 忘记密码
     * @param phone 账号
     * @param authCode 验证码
     * @param password 密码
     */
    fun forgetPasswordBase(context: Context, phone: String, authCode: String, password: String) {
        val httpBeen = ChangePasswordHttpBeen(phone, authCode, password)
        // Uses the same request body type and the same handler callback as changePasswordBase, so
        // the handler cannot tell which of the two flows produced a result.
        useApiService.forgetPassword(httpBeen).callBackRequest(context, object : LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                modelHandler.changePassWordBaseResult(true)
            }

            override fun callBackFail(e: Throwable, msg: String) {
                modelHandler.changePassWordBaseResult(false)
            }

            override fun showToastMsg(msg: String) {
                modelHandler.showToast(msg)
            }
        }, true)
    }

}
