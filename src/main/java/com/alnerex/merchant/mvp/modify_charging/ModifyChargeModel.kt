/*
 * Sends merchant pricing and distribution requests through mechantService and callBackRequest, and
 * turns each response into a call on the registered ModifyChargeHandler. Each method builds a
 * request body where one is needed, sends it with a LoadingCallBack, and maps success or failure
 * to a handler result. Failure handling differs between methods. getChargeModelTime and
 * updateMerchantChargingM report false to the handler. verificationpriceM ignores failures, and
 * distribution shows a toast itself instead of telling the handler.
 */
package com.alnerex.merchant.mvp.modify_charging

import android.content.Context

import client.xiudian_overseas.base.been.ResponseBeen
import client.xiudian_overseas.base.ext.isNotNullOrEmpty
import client.xiudian_overseas.base.net.callBackRequest
import client.xiudian_overseas.base.net.call_back.LoadingCallBack
import client.xiudian_overseas.base.util.ToastUtil

import com.alibaba.fastjson.JSON
import com.torsavan.provider.been.http.UpdateMerChargingHttpBeen
import com.torsavan.provider.been.json.MealPriceBeen
import com.alnerex.merchant.been.http.DistributionHttpBeen
import com.alnerex.merchant.mvp.MerchantBaseModel
import com.alnerex.merchant.net.MerchantApiService

import java.util.ArrayList

class ModifyChargeModel : MerchantBaseModel<ModifyChargeHandler>() {

    override fun getHttp() {

    }

    fun getChargeModelTime(context: Context) {// 计费模式
        callBackRequest(mechantService.listChargeModelTimes(), context,
                object : LoadingCallBack() {
                    override fun callBackSuccess(responseBeen: ResponseBeen) {
                        // Success with empty data is reported the same way as a network failure,
                        // false with a fresh ResponseBeen, so the handler gets one shape for both.
                        if (responseBeen.data.isNotNullOrEmpty())
                            modelHandler.listChargeModelTimes(true, responseBeen)
                        else
                            modelHandler.listChargeModelTimes(false, ResponseBeen())
                    }

                    override fun callBackFail(e: Throwable, msg: String) {
                        modelHandler.showToast(msg)
                        modelHandler.listChargeModelTimes(false, ResponseBeen())
                    }
                }, isLoading = true)
    }

    fun updateMerchantChargingM(context: Context, mCode: String, top: String, unitPrice: String, time: Int, timedCode: String) {
        val updateMerChargingHttpBeen = UpdateMerChargingHttpBeen(mCode, top, unitPrice, time, timedCode)
        callBackRequest(mechantService.updateMerchantCharging(merchant = updateMerChargingHttpBeen), context,
                object : LoadingCallBack() {
                    override fun callBackSuccess(responseBeen: ResponseBeen) {
                        modelHandler.modifyChargeResultH(true, responseBeen.msg!!)
                    }

                    override fun callBackFail(e: Throwable, msg: String) {
                        modelHandler.modifyChargeResultH(false, msg)
                    }

                    // Toast messages from this request go through the handler, whereas
                    // distribution below shows them straight from the Context.
                    override fun showToastMsg(msg: String) {
                        modelHandler.showToast(msg)
                    }
                }, isLoading = true
        )
    }

    fun verificationpriceM(context: Context) {// 获取商家的价格价格参数
        callBackRequest(mechantService.verificationprice(), context,
                object : LoadingCallBack() {
                    override fun callBackSuccess(responseBeen: ResponseBeen) {
                        val data = responseBeen.data
                        // Empty data leads to no handler call, and failures are ignored as well,
                        // so in both cases the caller hears nothing back.
                        if (data.isNotNullOrEmpty()) {
                            // fastjson maps the JSON string in data onto MealPriceBeen's
                            // properties.
                            val mealPriceBeen = JSON.parseObject(data, MealPriceBeen::class.java)
                            modelHandler.merchantMealPriceBeen(mealPriceBeen)
                        }
                    }

                    override fun callBackFail(e: Throwable, msg: String) {
                    }
                })
    }

    fun distribution(context: Context, mCode: String, snCodes: ArrayList<String>, price: String, topPrice: String,
                     eqModel: String, time: String, timedCode: String) {
        // DistributionHttpBeen takes eqModel second and topPrice before price, so the arguments
        // are reordered here. Keep this order in step with that constructor, or prices and model
        // will be swapped in the request.
        val distributionHttpBeen = DistributionHttpBeen(mCode, eqModel, snCodes, topPrice, price, time, timedCode)
        println("merchantAddBase铺货2  ${JSON.toJSONString(distributionHttpBeen)}")
        callBackRequest(mechantService.distribution(equipment = distributionHttpBeen), context,
                object : LoadingCallBack() {


                    override fun callBackSuccess(responseBeen: ResponseBeen) {
                        modelHandler.distributionResultH(true)
                    }

                    override fun callBackFail(e: Throwable, msg: String) {
                        // A failure only shows the message through the override below;
                        // distributionResultH is never called with false.
                        showToastMsg(msg)
                    }

                    override fun showToastMsg(msg: String) {
                        // Uses the Context passed to distribution, which this callback captures,
                        // rather than going through the handler.
                        ToastUtil.Toast_ShortUtil(context, msg)
                    }
                })
    }
}
