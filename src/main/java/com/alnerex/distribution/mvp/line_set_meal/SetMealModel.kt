/*
 * Issues the combo-listing, merchant-add and combo-update requests through distributionService and
 * reports each outcome to modelHandler, which the presenter assigns in its init block. Each call
 * passes the request Observable to callBackRequest with a LoadingCallBack whose overrides turn
 * success or failure into a handler call. Parsed combo lists go through setMealListBeenH. The two
 * write operations report a boolean, and server messages are routed to showToast.
 */
package com.alnerex.distribution.mvp.line_set_meal

import android.content.Context

import client.xiudian_overseas.base.been.ResponseBeen
import client.xiudian_overseas.base.ext.isNotNullOrEmpty
import client.xiudian_overseas.base.net.callBackRequest
import client.xiudian_overseas.base.net.call_back.LoadingCallBack

import com.alibaba.fastjson.JSON
import com.google.gson.Gson
import com.alnerex.distribution.been.http.AddMerchantHttpBeen
import com.alnerex.distribution.been.http.AddMerchantHttpPostBeen
import com.alnerex.distribution.been.http.AddMerchantHttpPostBeen2
import com.alnerex.distribution.been.http.MerchantComboUpdateHttpBeen
import com.alnerex.distribution.been.json.SetMealListBeen
import com.alnerex.distribution.mvp.DistributionBaseModel

import io.reactivex.Observable
import okhttp3.ResponseBody

class SetMealModel : DistributionBaseModel<SetMealHandler>() {
    fun selectLineSetMealM(context: Context, eqModel: String) {
        distributionService.selectLineCombo(eqModel).callBackRequest(context, object : LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                // A null or empty data string produces no handler call, so the presenter keeps its
                // previous lists.
                if (responseBeen.data.isNotNullOrEmpty()) {
                    // The data field holds a JSON array. Gson parses it into an array, which is
                    // then copied into a list before delivery.
                    val mutableListOf = Gson().fromJson(responseBeen.data, Array<SetMealListBeen>::class.java).toMutableList()
                    modelHandler.setMealListBeenH(mutableListOf)
                }
            }

            // Failures make no handler call and show no message here.
            override fun callBackFail(e: Throwable, msg: String) {

            }
        })
    }

    /**
     * Sends the chosen charge mode ids with the merchant code. Success and failure both report an
     * empty msg.
     */
    fun merchantComboUpdateM(context: Context, mCode: String, chargeMode: List<Int>) {
        val mutableListOf = MerchantComboUpdateHttpBeen(chargeMode, mCode)
        distributionService.merchantComboUpdate(equipment = mutableListOf).callBackRequest(context, object :
                LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                modelHandler.updateMerchantChargingResultH(true, "")
            }

            override fun callBackFail(e: Throwable, msg: String) {
                modelHandler.updateMerchantChargingResultH(false, "")
            }

            override fun showToastMsg(msg: String) {
                modelHandler.showToast(msg)
            }
        }, true)
    }

    override fun getHttp() {

    }

    fun merchantAddM(context: Context, equipment: AddMerchantHttpBeen) {
        val addMerchantHttpPostBeen = AddMerchantHttpPostBeen(equipment)
        // The default request carries AddMerchantHttpPostBeen, and the check below may replace it
        // before callBackRequest runs.
        var middleware: Observable<ResponseBody> = distributionService.merchantAdd(been = addMerchantHttpPostBeen)
        // Profit type "2" with neither a relative rate nor a relative value is sent with the alternate body
        if (equipment.profitType == "2" && equipment.relativeRate.isNullOrEmpty() && equipment.relativeValue.isNullOrEmpty()) {
            val addMerchantHttpPostBeen2 = AddMerchantHttpPostBeen2(equipment)

            middleware = distributionService.merchantAdd(been = addMerchantHttpPostBeen2)
        }
        println("merchantAddBase铺货1  " + JSON.toJSONString(addMerchantHttpPostBeen))
        // Server messages are shown as toasts through the handler, and success reports true.
        middleware.callBackRequest(context, object : LoadingCallBack() {
            override fun showToastMsg(msg: String) {
                modelHandler.showToast(msg)
            }

            override fun callBackSuccess(responseBeen: ResponseBeen) {
                modelHandler.setLineDistributionResult(true)
            }

            // On failure setLineDistributionResult receives false.
            override fun callBackFail(e: Throwable, msg: String) {
                modelHandler.setLineDistributionResult(false)
            }
        }, true)
    }
}
