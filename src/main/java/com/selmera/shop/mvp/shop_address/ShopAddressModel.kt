/*
 * Sends the address-list and set-default requests through the inherited shopService and turns each
 * callback into one handler call, so the presenter only receives plain values. Both the success
 * and failure callbacks of a list request call getShopAddressListH, and both callbacks of a
 * set-default request report a Boolean. Deletion reuses the request shared by BaseShopModel.
 * ShopAddressPresenter assigns modelHandler in its init block, before any method here can be
 * called.
 */
package com.selmera.shop.mvp.shop_address

import android.content.Context

import client.xiudian_overseas.base.been.ResponseBeen
import client.xiudian_overseas.base.ext.isNotNullOrEmpty
import client.xiudian_overseas.base.net.callBackRequest
import client.xiudian_overseas.base.net.call_back.LoadingCallBack

import com.alibaba.fastjson.JSON
import com.selmera.shop.been.http.AddressSetDefaultHttpBeen
import com.selmera.shop.been.http.ShopAddressDelHttpBeen
import com.selmera.shop.been.json.ShopAddressBeen
import com.selmera.shop.mvp.BaseShopModel
import com.torsavan.provider.been.http.PageBeen

import java.util.ArrayList

class ShopAddressModel : BaseShopModel<ShopAddressHandler>() {

    fun agentBuyAddressList(context: Context, page : Int) {
        val pageBeen = PageBeen(page = page)
        // The page value goes into PageBeen unchanged, and this class applies no bounds or offset
        // to it.
        shopService.agentBuyAddressList(pageBeen = pageBeen).callBackRequest(
            context,
            object : LoadingCallBack() {
                override fun callBackSuccess(responseBeen: ResponseBeen) {
                    val jsonStr = responseBeen.data
                    // Null or empty data skips parsing and sends an empty list. A failed request
                    // sends the same empty list, so the view cannot tell the two cases apart.
                    if (jsonStr.isNotNullOrEmpty()) {
                        // The data is parsed as a JSON array, and fastjson maps each element to a
                        // ShopAddressBeen.
                        val shopAddressBeenList: List<ShopAddressBeen> =
                            JSON.parseArray(jsonStr, ShopAddressBeen::class.java)
                        modelHandler.getShopAddressListH(shopAddressBeenList)
                    } else {
                        modelHandler.getShopAddressListH(ArrayList())
                    }
                }

                override fun callBackFail(e: Throwable, msg: String) {
                    modelHandler.getShopAddressListH(ArrayList())
                }
            }
        )
    }


    /**
     * The delete logic comes from BaseShopModel, and the presenter builds the request body.
     */
    fun agentBuyAddressDelM(context: Context, addressCodes: ShopAddressDelHttpBeen) {
        agentBuyAddressDelBase(context, addressCodes)
    }

    fun agentBuyAddressSetDefault(context: Context, setDefaultBeen: AddressSetDefaultHttpBeen) {
        shopService.agentBuyAddressSetDefault(addressCode = setDefaultBeen).callBackRequest(
            context,
            object : LoadingCallBack() {
                override fun callBackSuccess(responseBeen: ResponseBeen) {
                    val jsonStr = responseBeen.data
                    // The result is true for any response that reaches callBackSuccess, and the
                    // response data is not inspected.
                    modelHandler.agentBuyAddressSetDefaultResultH(true)
                }

                override fun callBackFail(e: Throwable, msg: String) {
                    modelHandler.agentBuyAddressSetDefaultResultH(false)
                }

                // Of the two requests here, only this one overrides showToastMsg. It sends the
                // message to the handler's showToast so the view can display it.
                override fun showToastMsg(msg: String) {
                    modelHandler.showToast(msg)
                }
            }, true
        )
    }
}
