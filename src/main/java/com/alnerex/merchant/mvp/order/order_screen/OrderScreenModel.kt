/*
 * Fetches the agent's model names for the order screen and passes a display list to the handler.
 * The comma-separated response is split and prefixed with the localized "all" text. An empty
 * response or a failed request yields an empty list instead.
 */
package com.alnerex.merchant.mvp.order.order_screen

import android.content.Context

import client.xiudian_overseas.base.been.ResponseBeen
import client.xiudian_overseas.base.ext.resStr
import client.xiudian_overseas.base.net.callBackRequest
import client.xiudian_overseas.base.net.call_back.LoadingCallBack

import com.alnerex.merchant.R
import com.alnerex.merchant.mvp.MerchantBaseModel

class OrderScreenModel : MerchantBaseModel<OrderScreenHandler>() {

    fun getAgentModels(context: Context) =callBackRequest(mechantService.getAgentModels(),context,object :LoadingCallBack(){
        override fun callBackSuccess(responseBeen: ResponseBeen) {
            val modelList=responseBeen.data
            if (modelList.isNullOrEmpty()){
                modelHandler.eqModelListStr(mutableListOf())
            }else{
               // For example, "A,B" gives [all, A, B], and a trailing comma would add an empty
               // last entry.
               val models= modelList!!.split(",")
                // the "all" entry comes first, then the comma-separated models
                val modelListStr=ArrayList<String>()
                modelListStr.add(resStr(context,R.string.all))
                for (model in models){
                    modelListStr.add(model)
                }
                modelHandler.eqModelListStr(modelListStr)
            }
        }

        override fun callBackFail(e: Throwable, msg: String) {
            modelHandler.eqModelListStr(mutableListOf())
        }

    },true)

    override fun getHttp() {

    }
}
