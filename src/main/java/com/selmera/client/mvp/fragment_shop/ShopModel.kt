/*
 * Requests one page of equipment products of a given type and reports the parsed list to the model
 * handler. The reply arrives asynchronously through the callback rather than as a return value.
 * The handler gets an empty list when the response has no data or the request fails.
 */
package com.selmera.client.mvp.fragment_shop

import android.content.Context

import client.xiudian_overseas.base.been.ResponseBeen
import client.xiudian_overseas.base.ext.isNotNullOrEmpty
import client.xiudian_overseas.base.net.callBackRequest
import client.xiudian_overseas.base.net.call_back.LoadingCallBack

import com.alibaba.fastjson.JSON
import com.selmera.client.been.ShopBeen
import com.selmera.client.mvp.BaseMainModel
import com.torsavan.provider.been.http.PageNewBeen

class ShopModel : BaseMainModel<ShopHandler>() {

    fun equipmentProductListM(context: Context, type: Int, page: Int) {

        // PageNewBeen carries both the page number and the product type to the service call.
        PageNewBeen(page, type).apply {
            mainService.equipmentProductList(pageBeen = this).callBackRequest(
                context,
                object : LoadingCallBack() {
                    override fun callBackSuccess(responseBeen: ResponseBeen) {
                        // Missing or empty data skips parsing and yields an empty list, so the
                        // handler is not given null on this path.
                        isNotNullOrEmpty(responseBeen.getData()).apply {
                            if (this) {
                                // fastjson maps each element of the JSON array in the data string
                                // to a ShopBeen.
                                JSON.parseArray(responseBeen.getData(), ShopBeen::class.java)
                                    .apply {
                                        modelHandler.getShopListH(this)
                                    }
                            } else {
                                modelHandler.getShopListH(arrayListOf())
                            }
                        }
                    }

                    override fun callBackFail(e: Throwable, msg: String) {
                        // To the handler, a failed request looks the same as an empty page.
                        modelHandler.getShopListH(arrayListOf())
                    }

                }
            )
        }


    }
}
