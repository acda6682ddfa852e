package com.alnerex.distribution.mvp.line_set_meal

import client.xiudian_overseas.base.mvp.view.IBaseView

import com.alnerex.distribution.been.json.SetMealListBeen

/**
 * The multi list arrives before the status list; setLineDistributionResultView only ever receives
 * true.
 */
interface SetMealView : IBaseView {
    fun setMealStatusListBeenView(setMealStatusList: List<SetMealListBeen>)
    fun setMealMultiListBeenView(setMealMultiList: List<SetMealListBeen>)

    fun addLineChargeResultView(result: Boolean, msg: String)
    fun updateMerchantChargingResultView(result: Boolean, msg: String)
    fun setLineDistributionResultView(result: Boolean)
}
