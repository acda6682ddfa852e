/*
 * Sends two merchant requests keyed by a device's eqSn. One pops at a given position and reports
 * true or false. The other is a query whose JSON result is parsed into ScanPwsByEqBeen. Both pass
 * server messages to the handler as toasts.
 */
package com.alnerex.merchant.mvp.specifydevicepopup

import android.content.Context

import client.xiudian_overseas.base.been.ResponseBeen
import client.xiudian_overseas.base.net.callBackRequest
import client.xiudian_overseas.base.net.call_back.LoadingCallBack

import com.alibaba.fastjson.JSON
import com.torsavan.provider.been.json.ScanPwsByEqBeen
import com.alnerex.merchant.been.http.PopPowerHttpBeen
import com.alnerex.merchant.been.http.QueryPwsByEqHttpBeen
import com.alnerex.merchant.mvp.MerchantBaseModel

class SpecifyDevicePopUpModel : MerchantBaseModel<SpecifyDevicePopUpHandler>() {
    override fun getHttp() {}
    fun popPower(context: Context, eqSn: String, pdSN: String) {
        // pdSN is sent as the position field.
        val been = PopPowerHttpBeen(eqSnid = eqSn, position = pdSN)
        callBackRequest(mechantService.popPower(merchant = been), context, object : LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                modelHandler.popPowerResultH(true)
            }

            // A failure both reports false and shows the failure message, so one call can give the
            // view a result and a toast.
            override fun callBackFail(e: Throwable, msg: String) {
                modelHandler.popPowerResultH(false)
                modelHandler.showToast(msg)
            }

            override fun showToastMsg(msg: String) {
                modelHandler.showToast(msg)
            }
        }, false)
    }
    fun queryPwsByEqM(context: Context, eqSN: String) {
        val been = QueryPwsByEqHttpBeen(eqSnid = eqSN)
        callBackRequest(
            mechantService.queryPwsByEq(mainBeen = been),
            context,
            object : LoadingCallBack() {
                override fun callBackSuccess(responseBeen: ResponseBeen) {
                    val data = responseBeen.data
                    // A null or empty body ends without any handler call. Otherwise fastjson maps
                    // the text onto ScanPwsByEqBeen, and an unparsable body makes parseObject
                    // throw inside this callback.
                    if (data != null && data.isNotEmpty()) {
                        val been = JSON.parseObject(data, ScanPwsByEqBeen::class.java)
                        modelHandler.scanPwsByEqBeenH(been)
                    }
                }

                // A failed query calls no result method, so the view gets no scanPwsByEqBeenView
                // call for it.
                override fun callBackFail(e: Throwable, msg: String) {}
                override fun showToastMsg(msg: String) {
                    modelHandler.showToast(msg)
                }

            },
            true
        )
    }
}
