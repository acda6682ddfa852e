/*
 * Callbacks a SetMealModel uses to hand combo lists, merchant-add and charge-update outcomes, and
 * toast messages back to its presenter.
 */
package com.alnerex.distribution.mvp.line_set_meal

import com.alnerex.distribution.been.json.SetMealListBeen
import com.alnerex.distribution.mvp.DistributionBaseHandler

interface SetMealHandler : DistributionBaseHandler {
    fun setMealListBeenH(setMealList: List<SetMealListBeen>)

    fun addLineChargeResultH(result: Boolean, msg: String)

    fun updateMerchantChargingResultH(result: Boolean, msg: String)

    fun setLineDistributionResult(result: Boolean)
}
