/*
 * Sends the free account list and delete requests through the merchant API with loading callbacks,
 * and reports each result to the handler registered on the model. The list path parses the
 * response's data string into a JSON array. Blank data, a null or empty array and request failures
 * all end in getNullList, so the caller sees an empty list rather than an error. A successful
 * delete calls getAccountDel. A handler must be set with setModelHandler before any response
 * arrives.
 */
package com.alnerex.merchant.mvp.free_account

import android.content.Context
import android.text.TextUtils

import client.xiudian_overseas.base.been.ResponseBeen
import client.xiudian_overseas.base.mvp.model.BaseModel
import client.xiudian_overseas.base.net.RetrofitManager
import client.xiudian_overseas.base.net.callBackRequest
import client.xiudian_overseas.base.net.call_back.LoadingCallBack

import com.alibaba.fastjson.JSON
import com.torsavan.provider.been.http.PageBeen
import com.alnerex.merchant.been.http.FreeAccountDel
import com.alnerex.merchant.net.MerchantApiService

class FreeAccountModel : BaseModel<FreeAccountHandler>(){

    public fun getfreeAccountList(context: Context,page:Int) {
        // The page number is wrapped in PageBeen, which is the request body the API method takes.
        val pageBeen:PageBeen = PageBeen(page)
        callBackRequest(RetrofitManager.getInstance().setCreate(MerchantApiService::class.java).freeAccountlist(pageBeen = pageBeen), context,
                object:LoadingCallBack(){
                    override fun callBackSuccess(responseBeen: ResponseBeen) {
                        val data = responseBeen.data
                        // Blank data is handled the same way as an empty array, through
                        // getNullList in the else branch.
                        if (!TextUtils.isEmpty(data)){
                            val jsonArray = JSON.parseArray(data)
                            // The early return keeps an empty array from reaching
                            // getFreeAccountList.
                            if (jsonArray == null ||jsonArray.isEmpty()){
                                getModelHandler().getNullList()
                                return
                            }
                            getModelHandler().getFreeAccountList(jsonArray)
                        }else
                            getModelHandler().getNullList()

                    }

                    // A failed list request is reported as an empty list, so the view clears its
                    // entries instead of receiving an error message.
                    override fun callBackFail(e: Throwable, msg: String) {
                        getModelHandler().getNullList()
                    }
                },
                true)
    }

    public fun getfreeAccountDel(context: Context,id:String){
        val freeAccountDel = FreeAccountDel(id)
        callBackRequest(RetrofitManager.getInstance().setCreate(MerchantApiService::class.java).freeAccountDel(been = freeAccountDel), context,
                object:LoadingCallBack(){
                    // The response body is not read; any success counts as a completed delete.
                    override fun callBackSuccess(responseBeen: ResponseBeen) {
                        getModelHandler().getAccountDel()
                    }

                    override fun callBackFail(e: Throwable, msg: String) {
                    }
                },
                true)

    }

}
