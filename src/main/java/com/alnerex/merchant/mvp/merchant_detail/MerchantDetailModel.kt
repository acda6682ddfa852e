/*
 * Fetches merchant, equipment and power bank details through getMechantService() and turns the
 * JSON replies into MerchantDetailDataBeen objects. Each result goes to modelHandler, the
 * MerchantDetailHandler, and never returns to the caller. getAgentMerchantDetail combines a Gson
 * parse with a hand-built equipment list. The equipment and power bank requests pass raw data to
 * agentDetail with flag 1 or 2, and that flag changes how prices and serials are read. If
 * getMechantService() returns null, the safe-call chains send no request and no callback runs.
 */
package com.alnerex.merchant.mvp.merchant_detail

import android.content.Context
import android.text.TextUtils

import client.xiudian_overseas.base.been.ResponseBeen
import client.xiudian_overseas.base.ext.isNotNullOrEmpty
import client.xiudian_overseas.base.net.callBackRequest
import client.xiudian_overseas.base.net.call_back.LoadingCallBack
import client.xiudian_overseas.base.util.CommonUtil

import com.alibaba.fastjson.JSON
import com.google.gson.Gson
import com.torsavan.provider.been.json.DetailPowerbankListBeen
import com.torsavan.provider.been.json.MerchantDetailBeen
import com.torsavan.provider.been.json.MerchantDetailDataBeen
import com.torsavan.provider.been.json.MerchantDetailEqBeen
import com.torsavan.provider.been.json.MerchantDetailLineChargingBeen
import com.torsavan.provider.common.JsonDataUtil
import com.alnerex.merchant.been.http.AgentMerchantDetailHttpBeen
import com.alnerex.merchant.been.http.HaveEqTypeHttpBeen
import com.alnerex.merchant.mvp.MerchantBaseModel

import java.math.BigDecimal

/**
 * Every result reaches the screen only through modelHandler, which comes from MerchantBaseModel.
 */
class MerchantDetailModel : MerchantBaseModel<MerchantDetailHandler>() {

    /**
     * Asks for the merchant identified by mCode, wrapped in AgentMerchantDetailHttpBeen, and
     * replies through merchantDetailDataBeenH.
     */
    fun getAgentMerchantDetail(context: Context, mCode: String) {
        val httpBeen = AgentMerchantDetailHttpBeen(mCode)
        getMechantService()
            ?.getAgentMerchantDetail(merchant = httpBeen)
            ?.callBackRequest(context, object : LoadingCallBack() {
                override fun callBackSuccess(responseBeen: ResponseBeen) {
                    val data = responseBeen.getData()
                    // If data is null or empty, nothing is sent to the handler, so the screen
                    // keeps whatever it showed before.
                    if (data != null && data.isNotEmpty()) {
                        val eqlist: MutableList<MerchantDetailEqBeen> = ArrayList()
                        // The equipments array is read as a string and parsed again. If the key is
                        // missing, the result is null, the loop is skipped and eqlist stays empty.
                        val extension = JSON.parseObject(data).getString("equipments")
                        if (extension.isNotNullOrEmpty()) {
                            val listArray = JSON.parseArray(extension)
                            if (!listArray.isEmpty()) {
                                var i = 0
                                val size = listArray.size
                                while (i < size) {
                                    // Each array element is copied field by field into a fresh
                                    // bean. getIntValue gives isLine 0 when the key is absent.
                                    val be = MerchantDetailEqBeen()
                                    val obl = listArray.getJSONObject(i)
                                    be.borrowCount = obl.getString("borrowCount")
                                    val sn = obl.getString("equipmentSn")
                                    be.equipmentSn = sn
                                    val model = obl.getString("eqModelCode")
                                    be.eqModelCode = model
                                    be.model = obl.getString("model")
                                    be.isLine = obl.getIntValue("isLine")
                                    val pbList = obl.getString("powerbankList")

                                    // A new list is made for each equipment, so it holds only that
                                    // equipment's power banks, and it stays empty when
                                    // powerbankList is missing.
                                    val pbSnList: MutableList<DetailPowerbankListBeen> = ArrayList()
                                    if (pbList.isNotNullOrEmpty()) {
                                        val powerbankListArray = JSON.parseArray(pbList)
                                        if (!powerbankListArray.isEmpty()) {
                                            val size = powerbankListArray.size
                                            for (j in 0 until size) {

                                                val pbObj = powerbankListArray.getJSONObject(j)
                                                val bean = DetailPowerbankListBeen()
                                                // These values are only printed to standard output.
                                                // The bean below reads isCurrentAgent again with
                                                // getIntValue, which gives 0 where getInteger would
                                                // give null.
                                                val isCurrentAgent = pbObj.getInteger("isCurrentAgent")
                                                val powerBankSn = pbObj.getString("powerBankSn")

                                                val str = "powerbankListArray  $powerBankSn isCurrentAgent = $isCurrentAgent"

                                                println(str)
                                                bean.isCurrentAgent = pbObj.getIntValue("isCurrentAgent")
                                                bean.powerBankSn = pbObj.getString("powerBankSn")
                                                pbSnList.add(bean)
                                            }
                                        }
                                    }

                                    be.powerbankList = pbSnList
                                    eqlist.add(be)
                                    i++
                                }
                            }
                        }
                        // Gson fills every other field from the same JSON. The equipments field is
                        // then replaced with the hand-built list, so this assignment must come
                        // after the parse. A reply without equipments therefore ends up with an
                        // empty list.
                        val detailBeen = Gson().fromJson(data, MerchantDetailDataBeen::class.java)
                        detailBeen.equipments = eqlist
                        modelHandler.merchantDetailDataBeenH(detailBeen)
                    }
                }

                // Server messages are passed to the handler's toast.
                override fun showToastMsg(msg: String) {
                    modelHandler.showToast(msg)
                }

                // No handler method runs on failure, so the screen gets neither data nor an error
                // callback.
                override fun callBackFail(e: Throwable, msg: String) {
                }
            })
    }

    /**
     * Fetches the detail for equipment eqID. agentDetail reads it with flag 1, so prices come only
     * from the nested "ext" object and the fallback serial comes from eqSn.
     */
    fun agentEquipmentDetailM(context: Context, eqID: String) {
        getMechantService()
            ?.agentEquipmentDetail(equipment = eqID)
            ?.callBackRequest(context, object : LoadingCallBack() {
                override fun callBackSuccess(responseBeen: ResponseBeen) {
                    val data = responseBeen.getData()
                    agentDetail(data, 1)
                }

                override fun callBackFail(e: Throwable, msg: String) {
                }
            }, true)
    }

    /**
     * Fetches the detail for power bank snID. With flag 2, agentDetail also reads per and top at
     * the top level without scaling, and the fallback serial comes from pbSn.
     */
    fun agentPowerbankDetailM(context: Context, snID: String) {
        getMechantService()
            ?.agentPowerbankDetail(power = snID)
            ?.callBackRequest(context, object : LoadingCallBack() {
                override fun callBackSuccess(responseBeen: ResponseBeen) {
                    val data = responseBeen.getData()
                    agentDetail(data, 2)
                }

                override fun callBackFail(e: Throwable, msg: String) {
                }
            }, true)
    }

    /**
     * Reports true on success and false on failure. failCodeHandle sends code "0032" to a dialog
     * callback with the server message and shows any other code as a toast.
     */
    fun removeMerchantM(context: Context, mCode: String) {
        val httpBeen = HaveEqTypeHttpBeen(mCode)
        getMechantService()
            ?.removeMerchant(merchant = httpBeen)
            ?.callBackRequest(context, object : LoadingCallBack() {
                override fun callBackSuccess(responseBeen: ResponseBeen) {
                    modelHandler.removeMerchantResultH(true)
                }

                override fun callBackFail(e: Throwable, msg: String) {
                    modelHandler.removeMerchantResultH(false)
                }

                override fun failCodeHandle(code: String, msg: String) {
                    if (code == "0032") {
                        modelHandler.delMerchantDialogTipH(msg)
                    } else {
                        modelHandler.showToast(msg)
                    }
                }
            }, true)
    }

    // flag 1: equipment detail, flag 2: power bank detail
    private fun agentDetail(data: String?, flag: Int) {
        // Builds the bean by hand from keys that differ from the bean's field names, for example
        // aCode to code, merchantImg to img and profitType to proitType. Empty or null data
        // produces no handler call.
        if (data != null && data.isNotEmpty()) {
            val detailBeen = MerchantDetailDataBeen()
            val jsonMerchantDetail = JSON.parseObject(data)
            val merchantDetailBeen = MerchantDetailBeen()
            merchantDetailBeen.code = JsonDataUtil.toString(jsonMerchantDetail, "aCode")
            merchantDetailBeen.merchantName = JsonDataUtil.toString(jsonMerchantDetail, "merchantName")
            merchantDetailBeen.phone = JsonDataUtil.toString(jsonMerchantDetail, "phone")
            merchantDetailBeen.profession = JsonDataUtil.toString(jsonMerchantDetail, "profession")
            merchantDetailBeen.professionCode = JsonDataUtil.toString(jsonMerchantDetail, "professionCode")
            merchantDetailBeen.provincialUrbanArea = JsonDataUtil.toString(jsonMerchantDetail, "provincialUrbanArea")
            merchantDetailBeen.street = JsonDataUtil.toString(jsonMerchantDetail, "street")
            merchantDetailBeen.merchantCode = JsonDataUtil.toString(jsonMerchantDetail, "merchantCode")
            // A missing latitude or longitude becomes 0.0.
            merchantDetailBeen.latitude = jsonMerchantDetail.getDouble("latitude") ?: 0.0
            merchantDetailBeen.longitude = jsonMerchantDetail.getDouble("longitude") ?: 0.0
            merchantDetailBeen.contactsName = JsonDataUtil.toString(jsonMerchantDetail, "contactsName")
            // This top-level costName takes priority later. The ext costName is used only when
            // this one is empty.
            var costType = JsonDataUtil.toString(jsonMerchantDetail, "costName")
            merchantDetailBeen.businessHours = JsonDataUtil.toString(jsonMerchantDetail, "businessHours")
            val model = JsonDataUtil.toString(jsonMerchantDetail, "model")
            merchantDetailBeen.img = JsonDataUtil.toString(jsonMerchantDetail, "merchantImg")

            // Turns a fraction into a whole percentage. For "0.125": times 100 is 12.5, setScale
            // with FLOOR gives 12.50, and toInt gives "12". A present but null rate becomes "0". A
            // missing key stores "0.0". A non-numeric string makes BigDecimal throw
            // NumberFormatException.
            if (jsonMerchantDetail.containsKey("rate")) {
                val rate = jsonMerchantDetail.getString("rate") ?: "0.0"
                merchantDetailBeen.rate = BigDecimal(rate).multiply(BigDecimal(100.0)).setScale(2, BigDecimal.ROUND_FLOOR).toInt().toString()
            } else {
                merchantDetailBeen.rate = "0.0"
            }
            merchantDetailBeen.isRate = jsonMerchantDetail.getInteger("isRate") ?: 0
            merchantDetailBeen.proitType = jsonMerchantDetail.getString("profitType")
            merchantDetailBeen.relativeValue = jsonMerchantDetail.getDoubleValue("relativeValue")
            merchantDetailBeen.relativeRate = jsonMerchantDetail.getDoubleValue("relativeRate")
            merchantDetailBeen.isSeeOrder = jsonMerchantDetail.getString("isSeeOrder")
            detailBeen.merchant = merchantDetailBeen
            // isOne stays true unless extension holds a non-empty powerbanks array. While it is
            // true, a single fallback equipment is built near the end.
            var isOne = true
            val extensionStr = jsonMerchantDetail.getString("extension")
            if (extensionStr.isNotNullOrEmpty()) {
                val ext = JSON.parseObject(extensionStr)
                // The array is taken only when the key exists and its string form is non-empty;
                // otherwise it is null and the block below is skipped.
                val powerbanks = if (ext.containsKey("powerbanks") && !TextUtils.isEmpty(JsonDataUtil.toString(ext, "powerbanks"))) ext.getJSONArray("powerbanks") else null
                if (powerbanks != null && !powerbanks.isEmpty()) {
                    isOne = false
                    val powerbankList: MutableList<DetailPowerbankListBeen> = ArrayList()
                    for (i in 0 until powerbanks.size) {
                        val obj = powerbanks.getJSONObject(i)
                        val eb = DetailPowerbankListBeen()
                        // This reply uses pbSn and isSelf, where getAgentMerchantDetail reads
                        // powerBankSn and isCurrentAgent. When isSelf is missing, the bean keeps
                        // its default value.
                        eb.powerBankSn = JsonDataUtil.toString(obj, "pbSn")
                        if (obj.containsKey("isSelf")) {
                            eb.isCurrentAgent = obj.getIntValue("isSelf")
                        }
                        powerbankList.add(eb)
                    }
                    // All power banks go under one equipment that takes the top-level eqSn and
                    // model. Its eqModelCode and borrowCount are not set here.
                    val detailEqb = MerchantDetailEqBeen()
                    val pbSn = JsonDataUtil.toString(jsonMerchantDetail, "eqSn")
                    detailEqb.model = model
                    detailEqb.equipmentSn = pbSn
                    val detailEqList: MutableList<MerchantDetailEqBeen> = ArrayList()
                    detailEqb.powerbankList = powerbankList
                    detailEqList.add(detailEqb)
                    detailBeen.equipments = detailEqList
                }

                // Each chargeModels element becomes the remark of one entry.
                if (ext.containsKey("chargeModels")) {
                    val chargeModelStr = JsonDataUtil.toString(ext, "chargeModels")
                    if (!TextUtils.isEmpty(chargeModelStr)) {
                        val chargeModelList = JSON.parseArray(chargeModelStr)
                        if (chargeModelList != null && !chargeModelList.isEmpty()) {
                            val merchantDetailLineChargingList: MutableList<MerchantDetailLineChargingBeen> = ArrayList()
                            for (i in 0 until chargeModelList.size) {
                                val m = MerchantDetailLineChargingBeen()
                                m.remark = chargeModelList.getString(i)
                                // isLine is 1 when the uppercased model contains "L". For example,
                                // "pl-12" becomes "PL-12", so isLine is 1. A null or empty model
                                // gives 0. The !! depends on the check just above.
                                if (model.isNotNullOrEmpty()) {
                                    if (model!!.toUpperCase().contains("L")) {
                                        m.isLine = 1
                                    } else {
                                        m.isLine = 0
                                    }
                                } else {
                                    m.isLine = 0
                                }
                                merchantDetailLineChargingList.add(m)
                            }
                            detailBeen.chargeModel = merchantDetailLineChargingList
                        }
                    }
                }
            }
            // The nested "ext" object, which is separate from "extension", holds per and top
            // scaled by 100. For example, per 150 is stored as 1.5 after CommonUtil.saveTwo.
            // Unless both keys are present, none of the price, time or cost fields are set here,
            // and a null value counts as 0.0.
            if (jsonMerchantDetail.containsKey("ext")) {
                val ext = JSON.parseObject(jsonMerchantDetail.getString("ext"))

                if (ext.containsKey("per") && ext.containsKey("top")) {
                    val per = ext.getDouble("per") ?: 0.0
                    val top = ext.getDouble("top") ?: 0.0
                    detailBeen.top = CommonUtil.saveTwo(top / 100.0)
                    detailBeen.unitPrice = CommonUtil.saveTwo(per / 100.0)
                    if (ext.containsKey("time")) {
                        detailBeen.time = ext.getIntValue("time")
                    }
                    if (ext.containsKey("timedCode")) {
                        detailBeen.timedCode = ext.getIntValue("timedCode")
                    }
                    // The top-level costName wins. The costName inside ext is used only when the
                    // top-level one is empty.
                    if (!TextUtils.isEmpty(costType)) {
                        detailBeen.costName = costType
                    } else {
                        if (ext.containsKey("costName")) {
                            costType = ext.getString("costName")
                            detailBeen.costName = costType
                        }
                    }
                }
            }
            // For power banks only, the top-level per and top are taken as they are, so 1.5 stays
            // 1.5. Because this block runs after the ext block, it overwrites any values set
            // there.
            if (flag == 2) {
                if (jsonMerchantDetail.containsKey("per") && jsonMerchantDetail.containsKey("top")) {
                    val per = jsonMerchantDetail.getDouble("per") ?: 0.0
                    val top = jsonMerchantDetail.getDouble("top") ?: 0.0
                    detailBeen.top = CommonUtil.saveTwo(top)
                    detailBeen.unitPrice = CommonUtil.saveTwo(per)
                    if (jsonMerchantDetail.containsKey("time")) {
                        detailBeen.time = jsonMerchantDetail.getIntValue("time")
                    }
                    if (jsonMerchantDetail.containsKey("timedCode")) {
                        detailBeen.timedCode = jsonMerchantDetail.getIntValue("timedCode")
                    }
                    // The same rule applies: the earlier top-level costName wins whenever it is
                    // non-empty.
                    if (!TextUtils.isEmpty(costType)) {
                        detailBeen.costName = costType
                    } else {
                        if (jsonMerchantDetail.containsKey("costName")) {
                            val cos = jsonMerchantDetail.getString("costName")
                            detailBeen.costName = cos
                        }
                    }
                }
            }
            // This single equipment stands in when no powerbanks array was found. Its serial comes
            // from eqSn for equipment (flag 1) or from pbSn for a power bank (flag 2).
            if (isOne) {
                val eqlist: MutableList<MerchantDetailEqBeen> = ArrayList()
                val be = MerchantDetailEqBeen()
                be.model = model
                be.eqModelCode = ""
                if (flag != 2) {
                    be.equipmentSn = JsonDataUtil.toString(jsonMerchantDetail, "eqSn")
                } else {
                    be.equipmentSn = JsonDataUtil.toString(jsonMerchantDetail, "pbSn")
                }
                be.borrowCount = JsonDataUtil.toString(jsonMerchantDetail, "borrowCount")
                eqlist.add(be)
                detailBeen.equipments = eqlist
            }
            // Equipment and power bank results use the same callback as getAgentMerchantDetail, so
            // the screen handles all three the same way.
            modelHandler.merchantDetailDataBeenH(detailBeen)
        }
    }

    /**
     * Left empty, so requests go out only through the named methods above.
     */
    override fun getHttp() {
    }
}
