/*
 * Callbacks through which ModifyChargeModel reports price data and the outcomes of charge updates,
 * distribution and charge-mode lookups; in that model, most failures arrive as false with a
 * message or an empty ResponseBeen.
 */
package com.alnerex.merchant.mvp.modify_charging

import client.xiudian_overseas.base.been.ResponseBeen

import com.torsavan.provider.been.json.MealPriceBeen
import com.alnerex.merchant.mvp.MerchantBaseHandler

interface ModifyChargeHandler : MerchantBaseHandler {
    fun merchantMealPriceBeen(priceBeen: MealPriceBeen)
    fun modifyChargeResultH(result: Boolean, msg: String)// 更改结果
    fun distributionResultH(result: Boolean)// 分配结果
    fun listChargeModelTimes(result: Boolean, responseBeen: ResponseBeen)
    fun addMerchantChargingResultH(result: Boolean)
}
