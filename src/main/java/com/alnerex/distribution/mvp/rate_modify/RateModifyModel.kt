/*
 * Sends two platform requests through distributionService: one sets a headphone rate for a
 * merchant or agent, and one assigns headphone serial numbers to a merchant or agent. Each outcome
 * goes to the RateModifyHandler held in modelHandler. Each method builds a request body, then
 * passes a LoadingCallBack to callBackRequest. Success reports true, and failure messages go to
 * showToast. modelHandler must be set before a request starts, since every callback reads it.
 */
package com.alnerex.distribution.mvp.rate_modify

import android.content.Context

import client.xiudian_overseas.base.been.ResponseBeen
import client.xiudian_overseas.base.net.callBackRequest
import client.xiudian_overseas.base.net.call_back.LoadingCallBack

import com.alibaba.fastjson.JSON
import com.alnerex.distribution.been.http.AddMerchantHttpPostBeen
import com.alnerex.distribution.been.http.AddMerchantRateHttpBeen
import com.alnerex.distribution.mvp.DistributionBaseModel

import java.util.ArrayList

class RateModifyModel : DistributionBaseModel<RateModifyHandler>() {

    override fun getHttp() {

    }

    /**平台对商户或代理 修改耳机费率
     *
     * @param context Context
     * @param mCode String 商户或代理 平台编号
     * @param eqModel String 耳机 型号
     * @param rate String 费率
     */
    fun addMerchantRateM(context: Context, mCode: String, eqModel: String, rate: String) {
        // The three strings go into the request body as given, with no check on the rate format
        // here.
        val req = distributionService.addMerchantRate(
                equipment = AddMerchantRateHttpBeen(eqModel = eqModel, rate = rate, mCode = mCode)
        )
        req.callBackRequest(context, object : LoadingCallBack() {

            override fun callBackSuccess(responseBeen: ResponseBeen) {
                // Only success tells the handler; a failed request shows the message but sends no
                // false result.
                modelHandler.addMerchantRateResultH(true)
            }

            override fun callBackFail(e: Throwable, msg: String) {
                modelHandler.showToast(msg)
            }

            override fun showToastMsg(msg: String) {
                modelHandler.showToast(msg)
            }
        }, true)
    }

    /**平台把耳机分配给( 代理 | 商户 )
     *
     * @param context Context
     * @param mCode String 代理商户编号
     */
    fun distributionM(context: Context, mCode: String, snCodes: ArrayList<String>) {
        val been = AddMerchantHttpPostBeen(snCodes, "", mCode = mCode)
        // Prints the request body as JSON to standard output before sending.
        println("merchantAddBase铺货  " + JSON.toJSONString(been))
        val req = distributionService.merchantAdd(been = been)
        req.callBackRequest(context, object : LoadingCallBack() {

            // merchantDistributionH reports true on success and false when the request fails.
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                modelHandler.merchantDistributionH(true)
            }

            override fun callBackFail(e: Throwable, msg: String) {
                modelHandler.showToast(msg)
                modelHandler.merchantDistributionH(false)
            }

            override fun failCodeHandle(code: String, msg: String) {
                // A failure code shows the message only, so merchantDistributionH is not called in
                // that case.
                modelHandler.showToast(msg)
            }
        }, true)
    }
}
