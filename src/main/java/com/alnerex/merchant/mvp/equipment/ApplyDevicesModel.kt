/*
 * Sends tip, equipment-application and product-list requests through callBackRequest and forwards
 * fastjson-parsed results to the ApplyDevicesHandler in modelHandler. applyEquipment reports its
 * outcome to setApplyEquipment as a code plus message, with "0" for success. The product-list path
 * answers getShopListH with an empty list when data is empty or the request fails.
 */
package com.alnerex.merchant.mvp.equipment

import android.content.Context
import client.xiudian_overseas.base.been.ResponseBeen
import client.xiudian_overseas.base.ext.isNotNullOrEmpty
import client.xiudian_overseas.base.ext.resStr
import client.xiudian_overseas.base.net.callBackRequest
import client.xiudian_overseas.base.net.call_back.LoadingCallBack
import com.alibaba.fastjson.JSON
import com.torsavan.provider.been.http.PageNewBeen
import com.alnerex.merchant.R
import com.alnerex.merchant.been.ApplyDevicesBean
import com.alnerex.merchant.been.http.ApplyEquipmentBean
import com.alnerex.merchant.been.http.ApplyEquipmentItemBean
import com.alnerex.merchant.been.json.ApplyDevicesTipBean
import com.alnerex.merchant.mvp.MerchantBaseModel

class ApplyDevicesModel : MerchantBaseModel<ApplyDevicesHandler>() {

    fun getTip(context: Context) {
        callBackRequest(
            getMechantService().firstTips(),
            context,
            object : LoadingCallBack() {
                override fun callBackSuccess(responseBeen: ResponseBeen) {
                    // Parsed straight from data into ApplyDevicesTipBean with no empty check,
                    // unlike the product list.
                    modelHandler.setTip(JSON.parseObject(responseBeen.data,ApplyDevicesTipBean::class.java))
                }

                override fun callBackFail(e: Throwable, msg: String) {
                    // Only the localized net_error message is toasted; any other transport failure
                    // is dropped silently.
                    if (msg == resStr(context, R.string.net_error).toString())
                        modelHandler.showToast(msg)
                }

                override fun failCodeHandle(code: String, msg: String) {
                    modelHandler.showToast(msg)
                }
            }, true
        )
    }


    /**
     * 申请设备
     */
    fun applyEquipment(
        context: Context,
        applyInfos: List<ApplyEquipmentItemBean>,
        type: Int
    ) {
        // toMutableList makes a new list, so later changes to applyInfos do not alter the request
        // body.
        val bean = ApplyEquipmentBean(applyInfos.toMutableList(), type)
        callBackRequest(
            getMechantService().applyEquipment(bean = bean),
            context,
            object : LoadingCallBack() {
                override fun callBackSuccess(responseBeen: ResponseBeen) {
                    // Success is reported as code "0" with the server msg; a null msg throws
                    // NullPointerException instead of notifying the handler.
                    responseBeen.msg?.let { modelHandler.setApplyEquipment("0", it) }
                        ?: throw NullPointerException()
                }

                override fun callBackFail(e: Throwable, msg: String) {
                    if (msg == resStr(context, R.string.net_error).toString())
                        modelHandler.showToast(msg)
                }

                override fun failCodeHandle(code: String, msg: String) {
                    // The server's failure code is passed unchanged, then the message is also
                    // toasted.
                    modelHandler.setApplyEquipment(code, msg)
                    modelHandler.showToast(msg)
                }
            }, true
        )
    }

    /**
     * 设备商品列表
     */
    fun equipmentProductListM(context: Context, type: Int, page: Int) {
        // Arguments go in as page then type, the reverse of this method's parameter order.
        val been = PageNewBeen(page, type)
        callBackRequest(
            getMechantService().equipmentProductList(pageBeen = been),
            context,
            object : LoadingCallBack() {
                override fun callBackSuccess(responseBeen: ResponseBeen) {
                    if (responseBeen.data.isNotNullOrEmpty()) {
                        val list = JSON.parseArray(
                            responseBeen.data,
                            ApplyDevicesBean::class.java
                        )
                        modelHandler.getShopListH(list)
                    } else {
                        modelHandler.getShopListH(ArrayList())
                    }
                }

                override fun callBackFail(e: Throwable, msg: String) {
                    // Transport failure gets no toast here, unlike the other two requests.
                    modelHandler.getShopListH(ArrayList())
                }
            }
        )
    }

    /**
     * Left empty; this model sends requests only from the methods above.
     */
    override fun getHttp() {}
}
