/*
 * Wraps four distribution service calls: fetching the platform rate, fetching the agent's actual
 * owner ratio, changing a merchant profit rate and adding a merchant. Each method sends one
 * request through callBackRequest with a LoadingCallBack and turns the reply into a
 * ShopDistributionHandler callback. For that reason, modelHandler must be assigned before any
 * method runs. The methods share only the handler and the service, and none of them needs another
 * to be called first.
 */
package com.alnerex.distribution.mvp.shop_distribution

import android.content.Context

import client.xiudian_overseas.base.been.ResponseBeen
import client.xiudian_overseas.base.ext.isNotNullOrEmpty
import client.xiudian_overseas.base.net.callBackRequest
import client.xiudian_overseas.base.net.call_back.LoadingCallBack

import com.alibaba.fastjson.JSON
import com.alnerex.distribution.been.http.AddMerchantHttpBeen
import com.alnerex.distribution.been.http.AddMerchantHttpPostBeen
import com.alnerex.distribution.been.http.AddMerchantHttpPostBeen2
import com.alnerex.distribution.been.http.ModifyMerchantProfitHttpBeen
import com.alnerex.distribution.mvp.DistributionBaseModel

class ShopDistributionModel : DistributionBaseModel<ShopDistributionHandler>() {

    fun getPlatFormFeeM(context: Context) {
        distributionService.getPlatFormFee()
            .callBackRequest(context, object : LoadingCallBack() {
                override fun callBackSuccess(responseBeen: ResponseBeen) {
                    val rate = responseBeen.data
                    // A null payload is reported as an empty string rather than skipped.
                    modelHandler.getPlatFormRateH(rate ?: "")
                }

                override fun callBackFail(e: Throwable, msg: String) {

                }

                // When the raw response text is delivered, it is parsed here as a ResponseBeen,
                // and its data is reported the same way, with null becoming an empty string.
                override fun requestResult(resultStr: String) {
                    val rate = JSON.parseObject(resultStr, ResponseBeen::class.java).data
                    modelHandler.getPlatFormRateH(rate ?: "")
                }

                override fun showToastMsg(msg: String) {
                    modelHandler.showToast(msg)
                }
            })
    }

    fun getAgentActualOwnerRatioM(context: Context) {
        distributionService.getAgentActualOwnerRatio()
            .callBackRequest(context, object : LoadingCallBack() {
                override fun callBackSuccess(responseBeen: ResponseBeen) {
                    val data = responseBeen.data
                    // The handler is called only when isNotNullOrEmpty passes; otherwise no ratio
                    // is reported.
                    if (data.isNotNullOrEmpty()) {
                        modelHandler.getAgentActualOwnerRatioH(data ?: "0")
                    }
                }

                override fun callBackFail(e: Throwable, msg: String) {

                }
            })
    }

    fun modifyMerchantProfitM(context: Context, profitHttpBeen: ModifyMerchantProfitHttpBeen) {
        distributionService.modifyMerchantProfit(equipment = profitHttpBeen)
            .callBackRequest(context, object : LoadingCallBack() {
                override fun callBackSuccess(responseBeen: ResponseBeen) {
                    // Any success response counts as true, whatever its data.
                    modelHandler.modifyMerchantProfitRateH(true)
                }

                override fun callBackFail(e: Throwable, msg: String) {

                }

                override fun showToastMsg(msg: String) {
                    modelHandler.showToast(msg)
                }
            }, true)

    }


    /**
     * Builds the merchant post body from the equipment and reports the result to the handler.
     */
    fun merchantAddM(context: Context, equipment: AddMerchantHttpBeen) {
        // The default request body uses the first post format.
        val been = AddMerchantHttpPostBeen(equipment)
        // Declared as var so the second format's observable can replace it before callBackRequest
        // is attached.
        var observable = distributionService.merchantAdd(been = been)
        // Profit type "2" without a relative rate or value is sent in the second post format
        if (equipment.profitType == "2") {
            if (equipment.relativeRate.isNullOrEmpty()
                && equipment.relativeValue.isNullOrEmpty()
            ) {
                // For example, profitType "2" with both relativeRate and relativeValue empty sends
                // AddMerchantHttpPostBeen2. If either of those is set, or profitType is "1", the
                // first body is kept.
                observable = distributionService.merchantAdd(been = AddMerchantHttpPostBeen2(equipment))
            }
        }

        observable.also {
            // Prints the first-format body as JSON.
            println("merchantAddBase铺货1  ${JSON.toJSONString(been)}")
        }.callBackRequest(context, object : LoadingCallBack() {
            override fun showToastMsg(msg: String) {
                modelHandler.showToast(msg)
            }

            override fun callBackSuccess(responseBeen: ResponseBeen) {
                // Success and failure both reach distributionShopH as true or false, so the view
                // learns the outcome either way.
                modelHandler.distributionShopH(true)
            }

            override fun callBackFail(e: Throwable, msg: String) {
                modelHandler.distributionShopH(false)
            }
        }, true)
    }

}
