/*
 * Requests one page of purchase orders through shopService and turns the response into a list for
 * the handler. Both callbacks call getShoOrderListH, so the presenter receives a list whether the
 * call returned data, returned nothing, or failed.
 */
package com.selmera.shop.mvp.shop_order

import android.content.Context

import client.xiudian_overseas.base.been.ResponseBeen
import client.xiudian_overseas.base.ext.isNotNullOrEmpty
import client.xiudian_overseas.base.net.callBackRequest
import client.xiudian_overseas.base.net.call_back.LoadingCallBack

import com.alibaba.fastjson.JSON
import com.selmera.shop.been.ShopOrderBeen
import com.selmera.shop.mvp.BaseShopModel
import com.torsavan.provider.been.http.PageBeen

import java.util.ArrayList

class ShopOrderModel : BaseShopModel<ShopOrderHandler>() {
    /*
        代理采购订单列表
    */
    fun agentBuyOrderListM(context: Context, pageIndex: Int) {
        // pageIndex goes into PageBeen unchanged, and this class applies no bounds or offset to
        // it.
        val been = PageBeen(page = pageIndex)
        shopService.agentBuyOrderList(pageBeen = been).callBackRequest(
            context,
            object : LoadingCallBack() {
                override fun callBackSuccess(responseBeen: ResponseBeen) {
                    val orderBeenList = responseBeen.data
                    // Null or empty data skips JSON parsing and sends an empty list. That is the
                    // same value the failure callback sends.
                    if (orderBeenList.isNotNullOrEmpty()) {
                        val shopOrderList: List<ShopOrderBeen> =
                            JSON.parseArray(orderBeenList, ShopOrderBeen::class.java)
                        modelHandler.getShoOrderListH(shopOrderList)
                    } else {
                        modelHandler.getShoOrderListH(ArrayList())
                    }
                }

                override fun callBackFail(e: Throwable, msg: String) {
                    modelHandler.getShoOrderListH(ArrayList())
                }
            }
        )
    }
}
