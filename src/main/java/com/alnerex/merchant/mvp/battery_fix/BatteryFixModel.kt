/*
 * Sends one pop-power request for a device and slot, then reports the outcome through its handler.
 * Success reports true; failure reports false and then shows the error message as a toast.
 */
package com.alnerex.merchant.mvp.battery_fix

import android.content.Context

import client.xiudian_overseas.base.been.ResponseBeen
import client.xiudian_overseas.base.net.call_back.LoadingCallBack
import client.xiudian_overseas.base.net.callBackRequest

import com.alnerex.merchant.been.http.PopPowerHttpBeen
import com.alnerex.merchant.mvp.MerchantBaseModel

class BatteryFixModel : MerchantBaseModel<BatteryFixHandler>() {
    fun popPower(context: Context, eqSn: String, pdSN: String) {
        // pdSN is sent as the position field, eqSn as eqSnid.
        val been = PopPowerHttpBeen(eqSnid = eqSn, position = pdSN)
        // the service's first parameter keeps its default value
        callBackRequest(
            mechantService.popPower(merchant = been),
            context, object : LoadingCallBack() {
                // Any success response counts as true; the response body is not inspected.
                override fun callBackSuccess(responseBeen: ResponseBeen) {
                    modelHandler.popPowerResultH(true)
                }

                // false is reported before the toast, so the view learns the outcome first.
                override fun callBackFail(e: Throwable, msg: String) {
                    modelHandler.popPowerResultH(false)
                    modelHandler.showToast(msg)
                }

                // Messages the callback surfaces on its own go only to the toast, with no result.
                override fun showToastMsg(msg: String) {
                    modelHandler.showToast(msg)
                }
            }, true
        )
    }


    override fun getHttp() {
    }
}
