/*
 * Fetches one order's detail from the merchant service and passes the parsed result to the handler
 * set on this model. A request object built from the order number and type goes through
 * callBackRequest with a loading callback. On success, the response's JSON data string is parsed
 * into an OrderDetailBeen and forwarded, and server messages go to the handler's toast.
 */
package com.alnerex.merchant.mvp.order.order_detail

import android.content.Context

import client.xiudian_overseas.base.been.ResponseBeen
import client.xiudian_overseas.base.net.callBackRequest
import client.xiudian_overseas.base.net.call_back.LoadingCallBack

import com.alibaba.fastjson.JSON
import com.alnerex.merchant.been.http.OrderDetailsHttpBeen
import com.alnerex.merchant.been.json.OrderDetailBeen
import com.alnerex.merchant.mvp.MerchantBaseModel

class OrderDetailModel : MerchantBaseModel<OrderDetailHandler>() {

    override fun getHttp() {
    }

    fun selectOrderDetails(context: Context, orderNum: String, type: String) {
        val been = OrderDetailsHttpBeen(orderNum, type)
        val service = getMechantService()
        callBackRequest(service.selectOrderDetails(merchant = been), context, object : LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                val data = responseBeen.data
                // When data is null or empty, the handler is not called, so the view gets no
                // detail callback for that request.
                if (data != null && data.isNotEmpty()) {
                    val orderDetailBeen = JSON.parseObject(data, OrderDetailBeen::class.java)
                    modelHandler.getOrderDetailBeenH(orderDetailBeen)
                }
            }


            override fun showToastMsg(msg: String) {
                modelHandler.showToast(msg)
            }

            override fun callBackFail(e: Throwable, msg: String) {

            }
        }, true)
    }
}
