/*
 * Shared base for shop models: it gives subclasses a shop network service and a common
 * address-delete request that reports its outcome to the model's handler as a boolean.
 */
package com.selmera.shop.mvp

import android.content.Context

import client.xiudian_overseas.base.been.ResponseBeen
import client.xiudian_overseas.base.mvp.model.BaseModel
import client.xiudian_overseas.base.net.RetrofitManager
import client.xiudian_overseas.base.net.call_back.LoadingCallBack
import client.xiudian_overseas.base.net.callBackRequest

import com.selmera.shop.been.http.ShopAddressDelHttpBeen
import com.selmera.shop.net.ShopService

abstract class BaseShopModel<H: BaseShopHandler> : BaseModel<H>() {

    /**
     * 获取商城service
     * @return ShopService
     * */
    val shopService: ShopService
        get() = RetrofitManager.instance
                .setCreate(ShopService::class.java)

    /**
     * 删除地址查询Base
     * @param context activity
     * @param addressCodes 删除地址编码集合
     * */
    fun agentBuyAddressDelBase(context: Context, addressCodes: ShopAddressDelHttpBeen) {
        // The getter runs setCreate on every access of shopService, and both success and failure
        // reach the handler as true or false, so callers need not read the response body.
        shopService.agentBuyAddressDel(buyAddressBeen = addressCodes)
                .callBackRequest(context, object : LoadingCallBack() {
                    override fun callBackSuccess(responseBeen: ResponseBeen) {
                        modelHandler.addressDelResultBase(true)
                    }

                    override fun callBackFail(e: Throwable, msg: String) {
                        modelHandler.addressDelResultBase(false)
                    }

                    // Toast text goes to the handler instead of being shown here, which keeps
                    // display calls out of the model.
                    override fun showToastMsg(msg: String) {
                        modelHandler.showToast(msg)
                    }
                })
    }
}
