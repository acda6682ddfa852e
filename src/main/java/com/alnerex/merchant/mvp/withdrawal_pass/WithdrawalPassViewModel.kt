/*
 * Sends the two withdrawal network requests: one asks for a verification code and one submits a
 * withdrawal. Each success and each toast message is reported to the handler. The callbacks read
 * modelHandler, so the presenter sets the handler before calling either method.
 */
package com.alnerex.merchant.mvp.withdrawal_pass

import android.content.Context

import client.xiudian_overseas.base.been.ResponseBeen
import client.xiudian_overseas.base.net.callBackRequest
import client.xiudian_overseas.base.net.call_back.LoadingCallBack

import com.alnerex.merchant.been.http.AgentWithdrawHttpBeen
import com.alnerex.merchant.mvp.MerchantBaseModel

@Suppress("SpellCheckingInspection")
class WithdrawalPassViewModel : MerchantBaseModel<WithdrawalPassHandler>() {
    /**
     * 提现-获取验证码
     */
    fun authcodeWithdrawM(context: Context) {
        // On success, only the fact that a code was sent is reported, and the response body is not
        // read.
        callBackRequest(
            mechantService.authcodeWithdraw(),
            context,
            object : LoadingCallBack() {
                override fun callBackSuccess(responseBeen: ResponseBeen) {
                    modelHandler.withdrawalSendCodeH()
                }

                override fun showToastMsg(msg: String) {
                    modelHandler.showToast(msg)
                }

                override fun callBackFail(e: Throwable, msg: String) {
                }
            }, true
        )
    }

    /**
     * 提现
     */
    fun agentWithdraw(context: Context, been: AgentWithdrawHttpBeen) {
        // The request body is the caller's AgentWithdrawHttpBeen, passed as the merchant argument.
        callBackRequest(
            mechantService.agentWithdraw(merchant = been),
            context,
            object : LoadingCallBack() {
                override fun callBackSuccess(responseBeen: ResponseBeen) {
                    // A null data field becomes an empty string, so the handler always gets a
                    // non-null id; for example, data = null reports (true, "").
                    val id: String = responseBeen.data ?: ""
                    modelHandler.getWithdrawalResultH(true, id)
                }

                override fun showToastMsg(msg: String) {
                    modelHandler.showToast(msg)
                }

                override fun callBackFail(e: Throwable, msg: String) {
                }
            }, true
        )
    }
}
