/*
 * Fetches the equipment type groups for an apply type and hands them back through callbacks.
 * getEqCountTypeList wraps the apply type in a request object and sends it through
 * deviceCollectType on MerchantApiService. It parses the response data into EquipmentTypeListBeen
 * items and passes them to typeList. A failed request passes only its message to fail.
 */
package com.alnerex.merchant.mvp.equipment

import android.content.Context

import client.xiudian_overseas.base.been.ResponseBeen
import client.xiudian_overseas.base.net.RetrofitManager
import client.xiudian_overseas.base.net.callBackRequest
import client.xiudian_overseas.base.net.call_back.LoadingCallBack

import com.alibaba.fastjson.JSON
import com.alnerex.merchant.been.EquipmentApplyTypeHttpBeen
import com.alnerex.merchant.been.json.EquipmentTypeListBeen
import com.alnerex.merchant.mvp.MerchantBaseModel
import com.alnerex.merchant.net.MerchantApiService

class EquipmentModel : MerchantBaseModel<EquipmentHandler>() {

    override fun getHttp() {

    }

    fun getEqCountTypeList(
        context: Context,
        applyType: Int,
        typeList: (MutableList<EquipmentTypeListBeen>) -> Unit, fail: (String) -> Unit
    ) {
        val http = EquipmentApplyTypeHttpBeen(applyType)
        RetrofitManager.getInstance().setCreate(MerchantApiService::class.java)
            .deviceCollectType(bean = http)
            .callBackRequest(
                context,
                object : LoadingCallBack() {
                    override fun callBackSuccess(responseBeen: ResponseBeen) {
                        // When data is null or empty, neither typeList nor fail is invoked, so the
                        // caller gets no answer for that request.
                        if (!responseBeen.data.isNullOrEmpty()) {
                            val list = JSON.parseArray(
                                responseBeen.data,
                                EquipmentTypeListBeen::class.java
                            )
                            // Marks the first entry as chosen, so the list starts with one item
                            // selected; an empty array is passed on unchanged.
                            if (list.size > 0) {
                                list[0].isChoice = true
                            }
                            typeList(list)
                        }
                    }

                    override fun callBackFail(e: Throwable, msg: String) {
                        fail(msg)
                    }
                }, true
            )

    }
}
