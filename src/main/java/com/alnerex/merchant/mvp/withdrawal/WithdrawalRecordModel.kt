/*
 * Fetches withdrawal records through the shared Retrofit manager and hands parsed results to
 * lambdas supplied by the caller instead of returning values. Both requests call the same
 * agentWithdrawalList endpoint: the list request passes the caller's page, and the summary request
 * always asks for page 1. Responses are parsed with fastjson from the raw data string, the records
 * from its "list" field and the summary from the whole object. On success each method calls
 * withdrawalList once, while the two methods handle failure differently, as noted below.
 */
package com.alnerex.merchant.mvp.withdrawal

import android.content.Context

import client.xiudian_overseas.base.been.ResponseBeen
import client.xiudian_overseas.base.net.RetrofitManager
import client.xiudian_overseas.base.net.callBackRequest
import client.xiudian_overseas.base.net.call_back.LoadingCallBack

import com.alibaba.fastjson.JSON
import com.alnerex.merchant.been.json.PageBeen
import com.alnerex.merchant.been.json.WithdrawListSum
import com.alnerex.merchant.been.json.WithdrawalRecordBeen
import com.alnerex.merchant.mvp.MerchantBaseModel
import com.alnerex.merchant.net.MerchantApiService

class WithdrawalRecordModel : MerchantBaseModel<WithdrawalRecordHandler>() {
    override fun getHttp() {

    }

    fun getWithdrawalRecordList(
        context: Context,
        page: Int,
        withdrawalList: (MutableList<WithdrawalRecordBeen>) -> Unit,
        fail: (String) -> Unit,
        pageBeen: (PageBeen) -> Unit
    ) {
        // The page number is wrapped in the provider's PageBeen, a different class from the
        // imported PageBeen used by the pageBeen callback parameter.
        RetrofitManager.getInstance().setCreate(MerchantApiService::class.java)
                .agentWithdrawalList(
                    pageBeen = com.torsavan.provider.been.http.PageBeen(
                        page = page
                    )
                )
                .callBackRequest(context, object : LoadingCallBack() {
                    override fun callBackSuccess(responseBeen: ResponseBeen) {
                        // Null or empty data still produces a callback, with an empty list in
                        // place of parsed records.
                        if (!responseBeen.data.isNullOrEmpty()) {
                            val eqTypeList = JSON.parseArray(
                                JSON.parseObject(responseBeen.data).getString("list"),
                                WithdrawalRecordBeen::class.java
                            )
                            withdrawalList(eqTypeList)
                        } else {
                            withdrawalList(ArrayList())
                        }
                    }

                    override fun callBackFail(e: Throwable, msg: String) {
                        fail(msg)
                        // Failure reports the message and also delivers an empty list, so
                        // withdrawalList runs on every outcome of this request.
                        withdrawalList(ArrayList())
                    }
                })
    }

    fun getWithdrawalRecordListNum(
        context: Context,
        withdrawalList: (WithdrawListSum) -> Unit,
        fail: (String) -> Unit
    ) {
        RetrofitManager.getInstance().setCreate(MerchantApiService::class.java)
                .agentWithdrawalList(
                    pageBeen = com.torsavan.provider.been.http.PageBeen(
                        page = 1
                    )
                )
                .callBackRequest(context, object : LoadingCallBack() {
                    override fun callBackSuccess(responseBeen: ResponseBeen) {
                        if (!responseBeen.data.isNullOrEmpty()) {
                            val withdrawalSum =
                                    JSON.parseObject(responseBeen.data, WithdrawListSum::class.java)
                            withdrawalList(withdrawalSum)
                        } else {
                            // With no data the summary falls back to a new WithdrawListSum whose
                            // havaWithdraws is "0.0".
                            withdrawalList(
                                WithdrawListSum().apply {
                                    havaWithdraws = "0.0"
                                }
                            )
                        }
                    }

                    // Unlike the list request, failure here calls only fail, and withdrawalList is
                    // not invoked.
                    override fun callBackFail(e: Throwable, msg: String) {
                        fail(msg)
                    }
                })
    }
}
