/*
 * Requests one page of equipment application records for a type and passes the fastjson-parsed
 * ApplyRecordBean list to ApplyRecordHandler.setList. Null or empty data, an empty parsed array
 * and transport failures all reach setList as an empty list.
 */
package com.alnerex.merchant.mvp.equipment

import android.content.Context
import client.xiudian_overseas.base.been.ResponseBeen
import client.xiudian_overseas.base.net.callBackRequest
import client.xiudian_overseas.base.net.call_back.LoadingCallBack
import com.alibaba.fastjson.JSON
import com.alnerex.merchant.been.ApplyRecordBean
import com.alnerex.merchant.been.http.AgentBuyOrderEquipmentApplyRecordsBean
import com.alnerex.merchant.mvp.MerchantBaseModel

class ApplyRecordModel : MerchantBaseModel<ApplyRecordHandler>() {

    fun getList(context: Context, type: Int, page: Int) {
        // Built as (type, page), matching this method's parameter order.
        val bean = AgentBuyOrderEquipmentApplyRecordsBean(type, page)
        callBackRequest(
            getMechantService().equipmentApplyRecords(bean = bean),
            context,
            object : LoadingCallBack() {
                override fun callBackSuccess(responseBeen: ResponseBeen) {
                    if (!responseBeen.data.isNullOrEmpty()) {
                        val list = JSON.parseArray(
                            responseBeen.data,
                            ApplyRecordBean::class.java
                        )
                        // A body of "[]" parses to size 0 and takes the else branch, handing over
                        // a new ArrayList.
                        if (list.size > 0) modelHandler.setList(list)
                        else modelHandler.setList(ArrayList())
                    } else {
                        modelHandler.setList(ArrayList())
                    }
                }

                override fun callBackFail(e: Throwable, msg: String) {
                    modelHandler.setList(ArrayList())
                }
            }, true
        )
    }

    /**
     * Empty; records load only through getList.
     */
    override fun getHttp() {}
}
