/*
 * Callbacks the charge-editing screen implements; ModifyChargePresenter's handler calls each one
 * with the price data, success flags or time-model response that a request produces.
 */
package com.alnerex.merchant.mvp.modify_charging

import client.xiudian_overseas.base.been.ResponseBeen
import client.xiudian_overseas.base.mvp.view.IBaseView

import com.torsavan.provider.been.json.MealPriceBeen

interface ModifyChargeView : IBaseView {

    fun merchantMealPriceBeenVeiw(priceBeen: MealPriceBeen)

    fun modifyChargeResultView(result: Boolean, msg: String)

    fun addMerchantChargingResultView(result: Boolean)

    fun distributionResultView(result: Boolean)

    fun listChargeModelTimes(result: Boolean, responseBeen: ResponseBeen)
}
