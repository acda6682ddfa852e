/*
 * Screen callbacks for combo lists and for the outcome of combo updates, merchant adds and line
 * charges.
 */
package com.alnerex.distribution.mvp.line_set_meal

import client.xiudian_overseas.base.mvp.view.IBaseView

import com.alnerex.distribution.been.json.SetMealListBeen

/**
 * The multi list arrives before the status list.
 */
interface SetMealView : IBaseView {
    fun setMealStatusListBeenView(setMealStatusList: MutableList<SetMealListBeen>)
    fun setMealMultiListBeenView(setMealMultiList: MutableList<SetMealListBeen>)

    fun addLineChargeResultView(result: Boolean, msg: String)
    /**
     * With the shown model, msg is an empty string on both success and failure.
     */
    fun updateMerchantChargingResultView(result: Boolean, msg: String)
    fun setLineDistributionResultView(result: Boolean)
}
