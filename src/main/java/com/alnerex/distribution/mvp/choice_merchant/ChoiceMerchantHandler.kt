/*
 * Callback contract the model reports through; the presenter implements it and relays each result
 * to the view.
 */
package com.alnerex.distribution.mvp.choice_merchant

import com.alnerex.distribution.been.json.MerchantListBeen
import com.alnerex.distribution.mvp.DistributionBaseHandler

interface ChoiceMerchantHandler : DistributionBaseHandler {

    /**
     * Receives an empty list rather than null when the query fails or returns no data.
     */
    fun choicMerchantListH(merchantList:List<MerchantListBeen>)

    fun merchantDistributionH(result:Boolean)

    fun modifyChargeH(msg: String)

    fun setMerchantCharginge(result: Boolean)

    fun setMerchantExt(result: Boolean)

    fun setMerchantRate(result: Boolean)
}
