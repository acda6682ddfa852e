/*
 * Sends add and edit requests for a shipping address through shopService and reports each outcome
 * to modelHandler as a single boolean. Both requests use the same handler method, so the receiver
 * gets true or false with no hint of which operation ran. Deletion is handed to
 * agentBuyAddressDelBase from the base model.
 */
package com.selmera.shop.mvp.shop_add_address

import android.content.Context

import client.xiudian_overseas.base.been.ResponseBeen
import client.xiudian_overseas.base.net.callBackRequest
import client.xiudian_overseas.base.net.call_back.LoadingCallBack

import com.selmera.shop.been.http.AgentBuyAddressHttpBeen
import com.selmera.shop.been.http.ShopAddressDelHttpBeen
import com.selmera.shop.mvp.BaseShopModel

/**
 * @Description 添加收货地址
 */
class ShopAddAddressModel: BaseShopModel<ShopAddAddressHandler>() {

    // 编辑收货地址
    fun agentBuyAddressModify(context: Context, buyAddress: AgentBuyAddressHttpBeen) {
        // Success maps to true and any failure to false; the throwable and message are not passed
        // on to the handler.
        callBackRequest(shopService.agentBuyAddressModify(buyAddress = buyAddress), context, object: LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                modelHandler.getAddAddressResultH(true)
            }

            override fun callBackFail(e: Throwable, msg: String) {
                modelHandler.getAddAddressResultH(false)
            }
        }, true)
    }

    // 添加新收货地址
    fun agentBuyAddressAdd(context: Context, buyAddress: AgentBuyAddressHttpBeen) {
        callBackRequest(shopService.agentBuyAddressAdd(buyAddress = buyAddress), context, object: LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                modelHandler.getAddAddressResultH(true)
            }

            override fun callBackFail(e: Throwable, msg: String) {
                modelHandler.getAddAddressResultH(false)
            }
        }, true)
    }

    // 删除地址
    fun agentBuyAddressDelM(context: Context, addressCodes: ShopAddressDelHttpBeen) {
        // Only forwards to the shared base delete; this model adds no handling of its own.
        agentBuyAddressDelBase(context, addressCodes)
    }
}
