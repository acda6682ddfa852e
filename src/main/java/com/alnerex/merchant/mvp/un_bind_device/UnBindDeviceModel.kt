/*
 * Requests the device types a merchant has and passes the parsed list to the handler set in
 * modelHandler. The caller must assign modelHandler before calling haveEquipmentTypeM, because the
 * success callback calls it directly.
 */
package com.alnerex.merchant.mvp.un_bind_device

import android.content.Context
import client.xiudian_overseas.base.been.ResponseBeen
import client.xiudian_overseas.base.net.call_back.LoadingCallBack
import client.xiudian_overseas.base.net.callBackRequest
import com.alibaba.fastjson.JSON
import com.alnerex.merchant.been.http.HaveEqTypeHttpBeen
import com.alnerex.merchant.been.json.UnbindDeviceTypeBeen
import com.alnerex.merchant.mvp.MerchantBaseModel

class UnBindDeviceModel : MerchantBaseModel<UnBindDeviceHandler>() {

    override fun getHttp() {
    }

    /**
     * The merchant code is wrapped in a HaveEqTypeHttpBeen and sent through the shared
     * mechantService; the result comes back asynchronously through the callback below.
     */
    fun haveEquipmentTypeM(context: Context, mCode: String) {
        val params = HaveEqTypeHttpBeen(mCode)
        val call = mechantService.haveEquipmentType(merchant = params)

        call.callBackRequest(
            context, object : LoadingCallBack() {
                override fun callBackSuccess(responseBeen: ResponseBeen) {
                    responseBeen.data?.let {
                        // If data is null or an empty string, no handler method is called, so the
                        // presenter gets no result in that case.
                        if (it.isNotEmpty()) {
                            // fastjson reads the data string as a JSON array and maps each element
                            // to an UnbindDeviceTypeBeen.
                            val result = JSON.parseArray(it, UnbindDeviceTypeBeen::class.java)
                            modelHandler.haveEquipmentTypeStrH(result)
                        }
                    }
                }

                override fun callBackFail(e: Throwable, msg: String) {

                }
            }, true
        )
    }
}
