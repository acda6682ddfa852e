/*
 * Callback contract for the shop model: shop distribution and profit-rate outcomes, plus fetched
 * rate strings.
 */
package com.alnerex.distribution.mvp.shop_distribution

import com.alnerex.distribution.mvp.DistributionBaseHandler

interface ShopDistributionHandler : DistributionBaseHandler {
    fun distributionShopH(result: Boolean)

    fun modifyMerchantProfitRateH(result: Boolean)

    fun getPlatFormRateH(rate: String)

    fun getAgentActualOwnerRatioH(rate: String)
}
