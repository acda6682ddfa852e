/*
 * Requests one page of power apply records and reports the raw response text to its handler. An
 * empty body and a failed call both end in the same failure callback.
 */
package com.alnerex.merchant.mvp.powerrecord

import android.content.Context

import client.xiudian_overseas.base.been.ResponseBeen
import client.xiudian_overseas.base.mvp.model.BaseModel
import client.xiudian_overseas.base.net.callBackRequest
import client.xiudian_overseas.base.net.RetrofitManager
import client.xiudian_overseas.base.net.call_back.LoadingCallBack

import com.alnerex.merchant.been.http.PowerRecordHttpBean
import com.alnerex.merchant.net.MerchantApiService

class PowerRecordModel : BaseModel<PowerRecordHandler>() {
    fun getPowerApplyRecord(context: Context,page:Int) {
        // Each request asks for 20 records of the given page.
        val  beans   = PowerRecordHttpBean(
            page,20
        )
        callBackRequest(
            RetrofitManager.getInstance().setCreate(MerchantApiService::class.java).powerApplyRecord(been = beans),
            context,
            object : LoadingCallBack() {
                override fun callBackSuccess(responseBeen: ResponseBeen) {
                    val  data = responseBeen.data
                    // A null or empty data string counts as failure. The view therefore gets the
                    // same call whether the server sent nothing or the request failed.
                    if (data != null && data.isNotEmpty()) {
                        modelHandler.toPowerRecordScuess(data)
                    }else{
                        modelHandler.toPowerRecordFaill()
                    }
                }

                override fun callBackFail(e: Throwable, msg: String) {
                    modelHandler.toPowerRecordFaill()
                }
            },
            true
        )
    }
}
