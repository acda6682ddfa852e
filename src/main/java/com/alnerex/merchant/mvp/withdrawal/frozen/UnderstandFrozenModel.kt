/*
 * Fetches the frozen-amount list over Retrofit and returns the outcome through lambdas supplied by
 * the caller, not through the handler type this model is declared with. The request sends a newly
 * constructed UnderstandFrozenHttpBeen. On success the response's JSON data string is parsed into
 * UnderstandFrozenBeen items, and a non-empty result is delivered with one extra leading item. On
 * failure only the message goes to the caller, and single-login notices are passed on unchanged.
 */
package com.alnerex.merchant.mvp.withdrawal.frozen

import android.content.Context
import client.xiudian_overseas.base.been.ResponseBeen
import client.xiudian_overseas.base.net.RetrofitManager
import client.xiudian_overseas.base.net.callBackRequest
import client.xiudian_overseas.base.net.call_back.LoadingCallBack
import com.alibaba.fastjson.JSON
import com.alnerex.merchant.been.UnderstandFrozenHttpBeen
import com.alnerex.merchant.been.json.UnderstandFrozenBeen
import com.alnerex.merchant.mvp.MerchantBaseModel
import com.alnerex.merchant.net.MerchantApiService

class UnderstandFrozenModel : MerchantBaseModel<UnderstandFrozenHandler>() {

    override fun getHttp() {

    }

    /**
     * 获取冻结列表
     */
    fun getFrozenList(
        context: Context,
        frozenList: (List<UnderstandFrozenBeen>) -> Unit,
        fail: (String) -> Unit,
        single: (String, Boolean) -> Unit
    ) {
        val httpBeen = UnderstandFrozenHttpBeen()
        RetrofitManager.instance.setCreate(MerchantApiService::class.java)
            .getFrozenAmountList(withdrawalList = httpBeen)
            .callBackRequest(context, object : LoadingCallBack() {
                override fun callBackSuccess(responseBeen: ResponseBeen) {
                    val data = responseBeen.data
                    // A null or empty data string goes straight to an empty list, so parseArray is
                    // never called with it.
                    if (data.isNullOrEmpty()) {
                        frozenList(arrayListOf())
                    } else {
                        val list: List<UnderstandFrozenBeen> = JSON.parseArray(data, UnderstandFrozenBeen::class.java)
                        // A parsed but empty array such as [] also ends in an empty list, so the
                        // caller never gets the leading item without real entries behind it.
                        if (list.isNotEmpty()) {
                            // a leading item with understandType 0 precedes the fetched entries
                            val resultList = ArrayList<UnderstandFrozenBeen>()
                            val headerBeen = UnderstandFrozenBeen()
                            headerBeen.understandType = 0
                            resultList.add(headerBeen)
                            // For example, two parsed entries reach the caller as three items,
                            // with the leading item at index 0.
                            resultList.addAll(list)
                            frozenList(resultList)
                        } else {
                            frozenList(arrayListOf())
                        }
                    }
                }

                // Only the message string reaches the caller, and the Throwable goes no further
                // than this method.
                override fun callBackFail(e: Throwable, msg: String) {
                    fail(msg)
                }

                // Passes the message and the single-login flag on as they came.
                override fun singleLogin(msg: String, isSingleLogin: Boolean) {
                    single(msg, isSingleLogin)
                }
            })
    }

}
