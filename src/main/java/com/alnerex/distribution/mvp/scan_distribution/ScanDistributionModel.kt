/*
 * Sends a scanned code string to the distribution service and turns the reply into handler
 * callbacks. The string is wrapped in a ScanDistributionHttpBeen and sent through callBackRequest
 * with a LoadingCallBack. A non-empty reply is parsed into a ScanDistributionBeen and passed on,
 * and a failure produces a toast and a false result. Every callback goes through modelHandler, so
 * the presenter assigns it before calling distributionScanCodeM.
 */
package com.alnerex.distribution.mvp.scan_distribution

import android.content.Context

import client.xiudian_overseas.base.been.ResponseBeen
import client.xiudian_overseas.base.net.callBackRequest
import client.xiudian_overseas.base.net.call_back.LoadingCallBack

import com.alibaba.fastjson.JSON
import com.alnerex.distribution.been.http.ScanDistributionHttpBeen
import com.alnerex.distribution.been.json.ScanDistributionBeen
import com.alnerex.distribution.mvp.DistributionBaseModel

class ScanDistributionModel : DistributionBaseModel<ScanDistributionHandler>() {
    override fun getHttp() {

    }
    fun distributionScanCodeM(context: Context,resultScan:String) {
        val been = ScanDistributionHttpBeen(resultScan)
        distributionService.distributionScanCode(
            equipment = been
        ).callBackRequest(context, object : LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                // A null or empty payload ends here, and the handler gets no call at all.
                if (responseBeen.data.isNullOrEmpty()){
                    return
                }
                val scanUUIDBeen =
                    JSON.parseObject(responseBeen.data, ScanDistributionBeen::class.java)
                modelHandler.getScanDistributionListBeen(scanUUIDBeen)
            }

            override fun callBackFail(e: Throwable, msg: String) {
                modelHandler.showToast(msg)
                modelHandler.getScanDistributionResult(false)
            }

            override fun showToastMsg(msg: String) {
                modelHandler.showToast(msg)
            }
        })

    }

}
