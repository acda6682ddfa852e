/*
 * Fetches the merchant list and the merchant count through mechantService and reports each outcome
 * to modelHandler. The handler must be set before either call, because both callbacks use it.
 * Responses arrive as JSON strings in ResponseBeen.data and are parsed with fastjson.
 */
package com.alnerex.merchant.mvp.my_merchant

import android.content.Context

import client.xiudian_overseas.base.been.ResponseBeen
import client.xiudian_overseas.base.net.callBackRequest
import client.xiudian_overseas.base.net.call_back.LoadingCallBack

import com.alibaba.fastjson.JSON
import com.alnerex.merchant.been.http.MyMerchantEarningsHttpBeen
import com.alnerex.merchant.been.json.MyMerchantCountBean
import com.alnerex.merchant.been.json.MyMerchantListBeen
import com.alnerex.merchant.mvp.MerchantBaseModel

class MyMerchantModel : MerchantBaseModel<MyMerchantHandler>() {

    /**
     * 获取商户列表
     */
    fun getMyMerchantEarningsLists(context: Context, page: Int = 1, searchContent: String) {
        // Page and search text are sent together in one request body.
        val been = MyMerchantEarningsHttpBeen(page, searchContent)
        mechantService.merchantList(merchant = been).callBackRequest(context, object : LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                // Null or empty data and a failed request both yield an empty list, so the handler
                // always receives a non-null list.
                if (!(responseBeen.data.isNullOrEmpty())) {
                    val bean = JSON.parseArray(responseBeen.data, MyMerchantListBeen::class.java)
                    modelHandler.myMerchantListBeenH(bean)
                } else {
                    modelHandler.myMerchantListBeenH(ArrayList())
                }
            }

            override fun callBackFail(e: Throwable, msg: String) {
                modelHandler.myMerchantListBeenH(ArrayList())
            }
        })
    }

    /**
     * 商户转卖数量
     */
    fun merchantCount(context: Context) {
        mechantService.merchantCount().callBackRequest(context, object : LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                // Here the fallback is null rather than an empty object, for both missing data and
                // a failed request.
                if (!(responseBeen.data.isNullOrEmpty())) {
                    val bean = JSON.parseObject(responseBeen.data, MyMerchantCountBean::class.java)
                    modelHandler.myMerchantCountBeenH(bean)
                } else {
                    modelHandler.myMerchantCountBeenH(null)
                }
            }

            override fun callBackFail(e: Throwable, msg: String) {
                modelHandler.myMerchantCountBeenH(null)
            }
        })
    }

    override fun getHttp() {}
}
