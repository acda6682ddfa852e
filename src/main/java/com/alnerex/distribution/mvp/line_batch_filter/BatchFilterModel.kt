/*
 * Requests the power bank list for a pair of serial numbers and returns the parsed entries through
 * the handler. listOfLineOfPowerbank wraps the start and end values as beginSnid and endSnid in an
 * HTTP request object. The LoadingCallBack turns success, empty data and failure each into one
 * lineFilterResultBeenH call, and toast messages are forwarded to the handler.
 */
package com.alnerex.distribution.mvp.line_batch_filter

import android.content.Context
import client.xiudian_overseas.base.been.ResponseBeen
import client.xiudian_overseas.base.net.call_back.LoadingCallBack
import client.xiudian_overseas.base.net.callBackRequest
import com.alibaba.fastjson.JSON
import com.alnerex.distribution.been.http.LineOfPowerbankHttpBeen
import com.alnerex.distribution.been.json.LineFilterResultBeen
import com.alnerex.distribution.mvp.DistributionBaseModel

/**
 * 批量筛选充电宝列表
 */
internal class BatchFilterModel : DistributionBaseModel<BatchFilterHandler>() {
    fun listOfLineOfPowerbank(context: Context, startSn: String, endSn: String, page: Int) {
        val lineOfPowerbankHttpBeen =
            LineOfPowerbankHttpBeen(
                beginSnid = startSn,
                endSnid = endSn
            )
        callBackRequest(
            distributionService.listOfLineOfPowerbank(
                equipment = lineOfPowerbankHttpBeen
            ),
            context,
            object : LoadingCallBack() {
                override fun callBackSuccess(responseBeen: ResponseBeen) {
                    val data = responseBeen.data
                    // isNullOrEmpty treats both a null and a zero-length payload as no results, so
                    // the handler receives an empty list instead of a parse attempt on missing
                    // data.
                    if (!data.isNullOrEmpty()) {
                        val powerbankList =
                            JSON.parseArray(
                                data,
                                LineFilterResultBeen::class.java
                            )
                        modelHandler.lineFilterResultBeenH(powerbankList)
                    } else {
                        modelHandler.lineFilterResultBeenH(ArrayList())
                    }
                }
                // Failure reports an empty list so the view still gets one result call and can
                // clear or refresh its display.
                override fun callBackFail(e: Throwable, msg: String) {
                    modelHandler.lineFilterResultBeenH(ArrayList())
                }

                // Forwarded to the handler so the presenter side decides how the message is shown.
                override fun showToastMsg(msg: String) {
                    modelHandler.showToast(msg)
                }
            }
        )
    }
    override fun getHttp() {
    }
}
