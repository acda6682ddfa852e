/*
 * Callbacks the rate-modify model uses to send request results back to its presenter.
 */
package com.alnerex.distribution.mvp.rate_modify

import com.alnerex.distribution.mvp.DistributionBaseHandler

interface RateModifyHandler : DistributionBaseHandler {
    fun merchantDistributionH(result : Boolean)

    fun setMerchantExt(result : Boolean)

    fun addMerchantRateResultH(result : Boolean)
}
