/*
 * Submits a power bank application built from totalNum and the receiver's name, phone and address.
 * The four strings go into a PowerApplyHttpBean, which is sent through MerchantApiService's
 * powerbankApply call. The response body is not read: success or failure maps to the handler's
 * matching callback.
 */
package com.alnerex.merchant.mvp.powerapply

import android.content.Context

import client.xiudian_overseas.base.been.ResponseBeen
import client.xiudian_overseas.base.mvp.model.BaseModel
import client.xiudian_overseas.base.net.callBackRequest
import client.xiudian_overseas.base.net.RetrofitManager
import client.xiudian_overseas.base.net.call_back.LoadingCallBack

import com.alnerex.merchant.been.http.PowerApplyHttpBean
import com.alnerex.merchant.net.MerchantApiService

class PowerApplyModel : BaseModel<PowerApplyHandler>() {

    fun getPowerApplyIncome(context: Context,
                            totalNum: String,
                            receiverName: String,
                            receiverPhone: String,
                            receiverAddress: String
    ) {
        val powerApplyHttpBean = PowerApplyHttpBean(totalNum, receiverName, receiverPhone, receiverAddress)


        // modelHandler must be set before the request completes, since both branches call it.
        val ReturnPowerBanktype = object : LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                modelHandler.toPowerApplyScuess()
            }

            override fun callBackFail(e: Throwable, msg: String) {
                modelHandler.toPowerApplyFaill()
            }
        }
        callBackRequest(RetrofitManager.instance.setCreate(MerchantApiService::class.java)!!
                .powerbankApply(been = powerApplyHttpBean),
                context, ReturnPowerBanktype, true)

    }


}
