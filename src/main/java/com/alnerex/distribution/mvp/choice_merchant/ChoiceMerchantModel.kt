/*
 * Sends the merchant-list query and the merchantAdd distribution request, and turns each response
 * into calls on modelHandler. The presenter must set modelHandler before either method runs.
 * Lists, empty-list fallbacks and server failure codes all leave through that handler; neither
 * method returns a value.
 */
package com.alnerex.distribution.mvp.choice_merchant

import android.content.Context

import client.xiudian_overseas.base.been.ResponseBeen
import client.xiudian_overseas.base.net.callBackRequest
import client.xiudian_overseas.base.net.call_back.LoadingCallBack

import com.alibaba.fastjson.JSON
import com.alnerex.distribution.been.http.AddMerchantHttpPostBeen
import com.alnerex.distribution.been.http.ChoiceMerchantHttpBeen
import com.alnerex.distribution.been.json.MerchantListBeen
import com.alnerex.distribution.mvp.DistributionBaseModel

class ChoiceMerchantModel : DistributionBaseModel<ChoiceMerchantHandler>() {

    override fun getHttp() {
    }

    /**
     * Reports through choicMerchantListH in every outcome, so the handler always receives a list.
     */
    fun queryMerchantListM(context: Context) {
        val been = ChoiceMerchantHttpBeen()
        // the token parameter is left to its default value
        callBackRequest(distributionService.queryMerchantList(equipment = been),
            context,object :LoadingCallBack(){
                override fun callBackSuccess(responseBeen: ResponseBeen) {
                    val data : String? = responseBeen.data
                    // A null or empty data string gives an empty ArrayList without parsing;
                    // otherwise fastjson parses it as a JSON array of MerchantListBeen.
                    if (!data.isNullOrEmpty()){
                        val merchantList = JSON.parseArray(data, MerchantListBeen::class.java)
                        modelHandler.choicMerchantListH(merchantList)
                    }else
                        modelHandler.choicMerchantListH(ArrayList())
                }

                // A failed request also yields an empty list, so the caller sees the same result
                // as an empty server list.
                override fun callBackFail(e: Throwable, msg: String) {
                    modelHandler.choicMerchantListH(ArrayList())
                }
            }
        )
    }

    /**
     * Packs the SN codes, equipment model and merchant code into one AddMerchantHttpPostBeen;
     * success reports true through merchantDistributionH.
     */
    fun distributionM(context: Context, mCode: String, snCodes: ArrayList<String>, eqModel: String) {
        val been = AddMerchantHttpPostBeen(snCodes, eqModel, mCode)
        // Prints the serialized request body to standard output.
        println("merchantAddBase铺货  "+ JSON.toJSONString(been))
        // the token parameter is left to its default value
        callBackRequest(distributionService.merchantAdd(been = been),
                context, object :LoadingCallBack(){
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                modelHandler.merchantDistributionH(true)
            }

            override fun callBackFail(e: Throwable, msg: String) {
                when {
                    "1000".equals("0028") -> modelHandler.setMerchantExt(true)
                    "1000".equals("0029") -> modelHandler.setMerchantCharginge(true)
                    else -> modelHandler.showToast(msg)
                }
            }

            // Handles a response that carries a failure code: "0028" calls setMerchantExt(true),
            // "0029" calls setMerchantCharginge(true), and any other code shows the server message
            // as a toast.
            override fun failCodeHandle(code: String, msg: String) {
                when {
                    code.equals("0028") -> {
                        modelHandler.setMerchantExt(true)
                    }

                    code.equals("0029") -> {
                        modelHandler.setMerchantCharginge(true)
                    }

                    else -> {
                        modelHandler.showToast(msg)
                    }
                }
            }
        },true)
    }
}
