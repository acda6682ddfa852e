/*
 * Loads one page of devices filtered by model, serial number, device type and apply type, and
 * turns each JSON entry into an EquipmentTypeFragmentListBeen by hand. getEqTypeList sends the
 * request through deviceList. The success callback parses the data as a raw JSONArray and picks
 * which keys to read by whether deviceType equals ConstantUtil.EQUIPMENT_TYPE_POWER. Missing data,
 * an empty array and a failed request all end in a typeList call with an empty list, so a caller
 * can finish its page from that callback alone.
 */
package com.alnerex.merchant.mvp.equipment.fragment

import android.content.Context

import client.xiudian_overseas.base.been.ResponseBeen
import client.xiudian_overseas.base.common.ConstantUtil
import client.xiudian_overseas.base.net.RetrofitManager
import client.xiudian_overseas.base.net.callBackRequest
import client.xiudian_overseas.base.net.call_back.LoadingCallBack

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.torsavan.provider.common.JsonDataUtil
import com.alnerex.merchant.been.EquipmentTypeListFraHttpBeen
import com.alnerex.merchant.been.json.EquipmentTypeFragmentListBeen
import com.alnerex.merchant.mvp.MerchantBaseModel
import com.alnerex.merchant.net.MerchantApiService

class EquipmentFragmentModel : MerchantBaseModel<EquipmentFragmentHandler>() {

    override fun getHttp() {

    }

    fun getEqTypeList(
        context: Context,
        eqModel: String,
        eqSn: String,
        page: Int, deviceType: Int, applyType: Int,
        typeList: (MutableList<EquipmentTypeFragmentListBeen>) -> Unit, fail: (String) -> Unit
    ) {
        // The page number is sent as a string, and the request object takes device type before
        // apply type, unlike this method's parameter order.
        val http = EquipmentTypeListFraHttpBeen(eqModel, eqSn, deviceType, applyType, page.toString())
        RetrofitManager.getInstance().setCreate(MerchantApiService::class.java)
            .deviceList(equipmentTypeFraHttpBeen = http)
            .callBackRequest(
                context,
                object : LoadingCallBack() {
                    override fun callBackSuccess(responseBeen: ResponseBeen) {
                        if (!responseBeen.data.isNullOrEmpty()) {
                            // Parsed as a plain JSONArray so keys can be read per entry, since the
                            // power branch reads pbSn where the other branch reads eqSn.
                            val jsonArray: JSONArray? =
                                JSON.parseArray(responseBeen.data)
                            if (jsonArray.isNullOrEmpty()) {
                                typeList(arrayListOf())
                            } else {
                                val list = mutableListOf<EquipmentTypeFragmentListBeen>()
                                // Each element must be a JSON object, because the next line casts
                                // it to JSONObject.
                                jsonArray.forEach { t ->
                                    val ob = t as JSONObject
                                    val been = EquipmentTypeFragmentListBeen()
                                    // type is read the same way for every device type; the branch
                                    // below decides the remaining fields.
                                    been.type = JsonDataUtil.toString(ob, "type")
                                    // Power devices take their serial from pbSn and fill model and
                                    // lastOnlineTime; any other type reads eqSn plus the merchant,
                                    // agent, refund and status fields, which stay unset for power
                                    // devices.
                                    if (deviceType == ConstantUtil.EQUIPMENT_TYPE_POWER) {
                                        been.eqSn = JsonDataUtil.toString(ob, "pbSn")
                                        been.canBorrow = JsonDataUtil.toInt(ob, "borrowCount")
                                        been.model = JsonDataUtil.toString(ob, "model")
                                        been.borrowCount = JsonDataUtil.toInt(ob, "borrowCount")
                                        been.lastOnlineTime =
                                            JsonDataUtil.toString(ob, "lastOnlineTime")
                                    } else {
                                        been.eqSn = JsonDataUtil.toString(ob, "eqSn")
                                        been.canBorrow = JsonDataUtil.toInt(ob, "canBorrow")
                                        been.merchantName = JsonDataUtil.toString(ob, "merchantName")
                                        been.merchantAddr = JsonDataUtil.toString(ob, "merchantAddr")
                                        been.canRefund = JsonDataUtil.toInt(ob, "canRefund")
                                        been.status = JsonDataUtil.toInt(ob, "status")
                                        been.unfoldStatus = JsonDataUtil.toInt(ob, "unfoldStatus")
                                        been.agentCode = JsonDataUtil.toString(ob, "agentCode")
                                        been.agentName = JsonDataUtil.toString(ob, "agentName")
                                        been.agentTel = JsonDataUtil.toString(ob, "agentTel")
                                        been.mcode = JsonDataUtil.toString(ob, "mcode")
                                    }
                                    // deviceModel comes from the request argument rather than the
                                    // response, so every entry in the page carries the queried
                                    // model.
                                    been.deviceModel = eqModel
                                    // For example, eqModel "L1000" with deviceType 1 gives
                                    // deviceType 3 on each entry; any other model keeps the
                                    // requested deviceType.
                                    been.deviceType = if (eqModel == "L1000") 3 else deviceType
                                    list.add(been)
                                }
                                typeList(list)
                            }
                        } else {
                            // Null or empty data is handled like an empty page.
                            typeList(arrayListOf())
                        }
                    }

                    override fun callBackFail(e: Throwable, msg: String) {
                        // fail gets the message first, then typeList gets an empty list, so a
                        // caller that listens only to typeList still sees the request end.
                        fail(msg)
                        typeList(arrayListOf())
                    }
                }
            )
    }
}
