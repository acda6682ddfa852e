/*
 * Looks up a headphone's password by its serial number through distributionService and reports the
 * result to the ScanHandler in modelHandler. On success the callback parses the response data into
 * ScanPwsByEqBeen. On failure it reports false, and messages are routed to showToast.
 */
package com.alnerex.distribution.mvp.scan

import android.content.Context

import client.xiudian_overseas.base.been.ResponseBeen
import client.xiudian_overseas.base.net.callBackRequest
import client.xiudian_overseas.base.net.call_back.LoadingCallBack

import com.alibaba.fastjson.JSON
import com.torsavan.provider.been.json.ScanPwsByEqBeen
import com.alnerex.merchant.been.http.QueryPwsByEqHttpBeen
import com.alnerex.distribution.mvp.DistributionBaseModel

class ScanModel: DistributionBaseModel<ScanHandler>() {

    override fun getHttp() {

    }

    /**根据耳机SN 地址 获取 密码
     *
     * @param context Context
     * @param eqSN String 耳机SN
     */
    fun queryPwsByEqM(context: Context, eqSN: String) {
        val req = distributionService.queryPwsByEq(
                mainBeen = QueryPwsByEqHttpBeen(eqSnid = eqSN)
        )
        req.callBackRequest(context, object : LoadingCallBack() {

            override fun callBackSuccess(responseBeen: ResponseBeen) {
                val data = responseBeen.data
                // Null or empty data sends nothing to the handler, neither a bean nor scanResult.
                if (!data.isNullOrEmpty()) {
                    val scanPwsByEqBeen = JSON.parseObject(data, ScanPwsByEqBeen::class.java)
                    modelHandler.scanPwsByEqBeenH(scanPwsByEqBeen)
                }
            }

            override fun callBackFail(e: Throwable, msg: String) {
                // The failure message is not shown here; only the false result goes to the
                // handler.
                modelHandler.scanResult(false)
            }

            override fun showToastMsg(msg: String) { modelHandler.showToast(msg) }

        }, true)
    }

}
