/*
 * Requests the offline-equipment list through the merchant service and passes the parsed result to
 * a caller-supplied callback. A successful response with JSON data becomes a list of DropLineBeen,
 * while missing data or a failed request both arrive as an empty list.
 */
package com.alnerex.merchant.mvp.drop_line

import android.content.Context

import client.xiudian_overseas.base.been.ResponseBeen
import client.xiudian_overseas.base.net.callBackRequest
import client.xiudian_overseas.base.net.call_back.LoadingCallBack

import com.alibaba.fastjson.JSON
import com.alnerex.merchant.been.UnderstandFrozenHttpBeen
import com.alnerex.merchant.been.json.DropLineBeen
import com.alnerex.merchant.mvp.MerchantBaseModel

class DropLineModel:MerchantBaseModel<DropLineHandler>() {
    override fun getHttp() {

    }
    fun getOfflineEquipments(context: Context, dropList: (List<DropLineBeen>)->Unit, fail: (String)->Unit) {

        // A fresh request body with no fields set is sent for this query.
        val been = UnderstandFrozenHttpBeen()
        mechantService.offlineEquipments(withdrawalList = been)
            .callBackRequest(context, object : LoadingCallBack() {
                override fun callBackSuccess(responseBeen: ResponseBeen) {

                    // Null or empty data skips parsing, so the caller gets an empty list instead
                    // of a parse attempt on nothing.
                    if (!responseBeen.data.isNullOrEmpty()) {
                        // fastjson maps each element of the JSON array text to a DropLineBeen.
                        val list = JSON.parseArray(
                            responseBeen.data,
                            DropLineBeen::class.java
                        )
                        dropList.invoke(list)

                    } else {
                        dropList.invoke(ArrayList())
                    }
                }

                // A failed request is reported as an empty list
                override fun callBackFail(e: Throwable, string: String) {
                    dropList.invoke(ArrayList())
                }
            })
    }
}
