/*
 * Fetches one order's details by trade number and passes the parsed bean to the handler.
 */
package com.selmera.shop.mvp.order_detail

import android.content.Context

import client.xiudian_overseas.base.been.ResponseBeen
import client.xiudian_overseas.base.ext.isNotNullOrEmpty
import client.xiudian_overseas.base.net.call_back.LoadingCallBack
import client.xiudian_overseas.base.net.callBackRequest

import com.alibaba.fastjson.JSON
import com.selmera.shop.been.http.OrderDetailHttpBeen
import com.selmera.shop.been.json.OrderDetailBeen
import com.selmera.shop.mvp.BaseShopModel

class OrderDetailModel : BaseShopModel<OrderDetailHandler>() {

    /**
     * 订单详情查询
     * @param context activity
     * @param tradeNo 订单id
     * */
    fun agentBuyOrderDetailM(context: Context, tradeNo:String) {
        // Wraps the trade number in the request bean that the service call sends.
        val httpBeen = OrderDetailHttpBeen(tradeNo)
        shopService.agentBuyOrderDetail(orderDetail = httpBeen)
                .callBackRequest(context, object : LoadingCallBack() {
                    override fun callBackSuccess(responseBeen: ResponseBeen) {
                        val data = responseBeen.data
                        // A null or empty data field ends the success path, so the handler is not
                        // called and the view gets nothing.
                        if (data.isNotNullOrEmpty()) {
                            // fastjson maps the data string onto OrderDetailBeen, and fields
                            // missing from the string stay null.
                            val orderDetailBeen = JSON.parseObject(data, OrderDetailBeen::class.java)
                            modelHandler.getOrderDetailBeenH(orderDetailBeen)
                        }
                    }

                    // Failures are ignored, so a failed request gives the handler no call.
                    override fun callBackFail(e: Throwable, msg: String) {

                    }
                })
    }
}
