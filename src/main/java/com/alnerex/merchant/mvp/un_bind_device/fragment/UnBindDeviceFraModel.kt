/*
 * Looks up a merchant's devices of one model and turns the response into a list of serial-number
 * entries for the handler. On success, the list starts with a localized "all" entry, followed by
 * one entry per device. On failure, the handler gets an empty list. If the data is missing or
 * empty, or parses to no devices, the handler is not called at all.
 */
package com.alnerex.merchant.mvp.un_bind_device.fragment

import android.content.Context
import client.xiudian_overseas.base.been.ResponseBeen
import client.xiudian_overseas.base.ext.resStr
import client.xiudian_overseas.base.net.call_back.LoadingCallBack
import client.xiudian_overseas.base.net.callBackRequest
import com.alibaba.fastjson.JSON
import com.alnerex.merchant.R
import com.alnerex.merchant.been.http.EqSNFragmentHttpBeen
import com.alnerex.merchant.been.json.EqSnIdBeen
import com.alnerex.merchant.been.json.UnbindFraBeen
import com.alnerex.merchant.mvp.MerchantBaseModel

class UnBindDeviceFraModel : MerchantBaseModel<UnBindDeviceFraHandler>() {

    override fun getHttp() {
    }

    /**
     * The parameters go into EqSNFragmentHttpBeen in the order (model, mCode), which is the
     * reverse of this method's parameter order.
     */
    fun merchantOfEquipmentByTypeM(context: Context, mCode: String, model: String) {
        val params = EqSNFragmentHttpBeen(model, mCode)
        val call = mechantService.findEqs(equipment = params)
        call.callBackRequest(
            context, object : LoadingCallBack() {
                override fun callBackSuccess(responseBeen: ResponseBeen) {
                    responseBeen.data?.let {
                        if (it.isNotEmpty()) {
                            val result = JSON.parseArray(it, UnbindFraBeen::class.java)
                            result?.let { results ->
                                if (results.isNotEmpty()) {
                                    val data: MutableList<EqSnIdBeen> = mutableListOf()
                                    // The first entry carries only the localized "all" string as
                                    // its snId and is placed ahead of the real serial numbers.
                                    val eqSnIdBeen = EqSnIdBeen()
                                    eqSnIdBeen.snId = context.resStr(R.string.all)
                                    data.add(eqSnIdBeen)
                                    // Example: two devices with serials A and B produce three
                                    // entries in this order: all, A, B.
                                    results.forEach { result ->
                                        val eqSN = EqSnIdBeen()
                                        eqSN.snId = result.eqSnId
                                        data.add(eqSN)
                                    }
                                    modelHandler.merchantOfEquipmentSnID(data)
                                }
                            }
                        }
                    }
                }

                override fun callBackFail(e: Throwable, msg: String) {
                    // A new empty list is sent here, so the "all" entry is missing on failure.
                    modelHandler.merchantOfEquipmentSnID(arrayListOf())
                }

            }
        )
    }

}
