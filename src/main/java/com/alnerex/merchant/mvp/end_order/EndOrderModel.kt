/*
 * Runs the two network steps of ending an order through the merchant service: first a
 * pre-settlement query keyed by consumer code and close date, then the close itself with refund
 * amount, trade number and two device serials. Each request reports only through modelHandler. The
 * presenter must assign modelHandler before either method is called.
 */
package com.alnerex.merchant.mvp.end_order

import android.content.Context

import client.xiudian_overseas.base.been.ResponseBeen
import client.xiudian_overseas.base.ext.isNotNullOrEmpty
import client.xiudian_overseas.base.net.callBackRequest
import client.xiudian_overseas.base.net.call_back.LoadingCallBack

import com.alibaba.fastjson.JSON
import com.alnerex.merchant.been.http.CloseOrderHttpBeen
import com.alnerex.merchant.been.http.GetAmountCloseHttpBeen
import com.alnerex.merchant.been.json.GetAmountCloseBeen
import com.alnerex.merchant.mvp.MerchantBaseModel

class EndOrderModel : MerchantBaseModel<EndOrderHandler>() {

    /**
     * 获取结束订单的预清算
     */
    fun closeGetAmount(context: Context, consumerCode: String, closeDate: String) {
        // The consumer code and close date go into the request body as given; nothing is checked
        // here.
        val closeGetAmountHttpBeen = GetAmountCloseHttpBeen(consumerCode, closeDate)
        callBackRequest(
                mechantService.closeGetAmount(
                        equipment = closeGetAmountHttpBeen
                ),
                context,
                object : LoadingCallBack() {

                    override fun callBackSuccess(responseBeen: ResponseBeen) {

                        val data = responseBeen.data
                        // A null or empty payload ends the flow quietly: neither the handler nor a
                        // toast is called, so the screen receives no pre-settlement data.
                        if (data.isNotNullOrEmpty()) {

                            // fastjson maps the JSON text onto GetAmountCloseBeen; malformed text
                            // makes parseObject throw JSONException inside this callback.
                            val getAmountCloseBeen = JSON.parseObject(data, GetAmountCloseBeen::class.java)

                            modelHandler.getAmountCloseBeenH(getAmountCloseBeen)
                        }

                    }

                    // Transport failures here and server failure codes below both show only a
                    // toast of the message; the handler gets no pre-settlement result.
                    override fun callBackFail(e: Throwable, msg: String) {

                        modelHandler.showToast(msg)
                    }

                    override fun failCodeHandle(code: String, msg: String) {
                        modelHandler.showToast(msg)
                    }
                },
                true
        )
    }

    /**
     * 结束订单
     */
    fun closeOrderM(
            context: Context,
            refundAmount: String,
            tradeNo: String,
            closeDate: String,
            eqSn: String,
            pbSn: String
    ) {
        // CloseOrderHttpBeen takes these strings by position, so reordering them would still
        // compile but fill the wrong fields.
        val closeOrderHttpBeen = CloseOrderHttpBeen(refundAmount, tradeNo, closeDate, eqSn, pbSn)
        callBackRequest(
                mechantService.closeOrder(
                        equipment = closeOrderHttpBeen
                ),
                context,
                object : LoadingCallBack() {

                    override fun callBackSuccess(responseBeen: ResponseBeen) {
                        // The response body is ignored; true only means the request reached
                        // callBackSuccess.
                        modelHandler.closeOrderH(true)
                    }

                    // The view receives false first, and only then is the error message shown.
                    override fun callBackFail(e: Throwable, msg: String) {
                        modelHandler.closeOrderH(false)
                        modelHandler.showToast(msg)
                    }
                },
                true
        )
    }

    override fun getHttp() {

    }
}
