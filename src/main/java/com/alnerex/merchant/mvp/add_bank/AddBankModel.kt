/*
 * Sends the request that binds a withdrawal account and turns its outcome into handler calls.
 * Success reports true, error code 9117 reports a mismatch, any other error code shows its message
 * as a toast, and a failure shows a toast only for the network-error text. The caller must set
 * modelHandler before calling withdrawAddAgentAccount, because every callback goes through it.
 */
package com.alnerex.merchant.mvp.add_bank

import android.content.Context

import client.xiudian_overseas.base.been.ResponseBeen
import client.xiudian_overseas.base.ext.resStr
import client.xiudian_overseas.base.net.callBackRequest
import client.xiudian_overseas.base.net.call_back.LoadingCallBack

import com.alnerex.merchant.R
import com.alnerex.merchant.been.http.AddBankHttpBeen
import com.alnerex.merchant.mvp.MerchantBaseModel

class AddBankModel : MerchantBaseModel<AddBankHandler>() {
    override fun getHttp() {
    }

    fun withdrawAddAgentAccount(
        context: Context,
        account: String,
        ownerName: String,
        orgName: String,
        orgSubName: String,
        ifContinueBind: Boolean
    ) {
        // ifContinueBind is passed by name, so the remaining constructor parameters keep their
        // defaults.
        val been =
            AddBankHttpBeen(account, ownerName, orgName, orgSubName, ifContinueBind = ifContinueBind)
        val request = mechantService.withdrawAddAgentAccount(equipment = been)
        callBackRequest(request, context, object : LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                modelHandler.addBankResultH(true)
            }

            override fun callBackFail(e: Throwable, msg: String) {
                // A failure reaches the handler only when its message equals the net_error
                // resource text; any other failure makes no handler call.
                if (msg==context.resStr(R.string.net_error).toString()){
                    modelHandler.showToast(msg)
                }
            }

            override fun failCodeHandle(code: String, msg: String) {
                // 9117: the account details do not match
                if (code == "9117") modelHandler.addBankMismatchH(msg)
                else modelHandler.showToast(msg)
            }
        }, true)
    }
}
