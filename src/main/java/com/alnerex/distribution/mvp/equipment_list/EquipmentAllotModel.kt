/*
 * Fetches the list of equipment types from the distribution service and reports it to the handler
 * set by the presenter. The request runs through callBackRequest with a LoadingCallBack, and the
 * success branch parses the JSON array payload. Success with data, null data and failure each end
 * in one equipmentTypeListH call, so the view is updated even when nothing loads.
 */
package com.alnerex.distribution.mvp.equipment_list

import android.content.Context
import client.xiudian_overseas.base.been.ResponseBeen
import client.xiudian_overseas.base.net.call_back.LoadingCallBack
import client.xiudian_overseas.base.net.callBackRequest
import com.alibaba.fastjson.JSON
import com.alnerex.distribution.been.json.EquipmentTypeBeen
import com.alnerex.distribution.mvp.DistributionBaseModel

internal class EquipmentAllotModel : DistributionBaseModel<EquipmentAllotHandler>() {
    //获取设备类型
    fun getEquipmentModel(context: Context) {
        callBackRequest(
            distributionService.equipmentModel(),
            context,
            object : LoadingCallBack() {
                override fun callBackSuccess(responseBeen: ResponseBeen) {
                    val data = responseBeen.data
                    if (data != null) {
                        val typeList =
                            JSON.parseArray(data, EquipmentTypeBeen::class.java)
                        if (typeList.size > 0) {
                            // Marks the first type as chosen so the list opens with a
                            // preselection; for a response of three types, only index 0 gets
                            // isChoice set to true here.
                            typeList[0].isChoice = true
                            modelHandler.equipmentTypeListH(typeList)
                        } else {
                            modelHandler.equipmentTypeListH(ArrayList())
                        }
                    } else {
                        modelHandler.equipmentTypeListH(ArrayList())
                    }
                }

                override fun callBackFail(e: Throwable, msg: String) {
                    modelHandler.equipmentTypeListH(ArrayList())
                }
            },
            true
        )
    }

    override fun getHttp() {
    }


}
