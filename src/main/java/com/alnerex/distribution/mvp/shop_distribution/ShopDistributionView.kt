/*
 * Callbacks the screen implements to receive success flags for adding a merchant and changing
 * profit, plus the agent and platform rate strings.
 */
package com.alnerex.distribution.mvp.shop_distribution

import client.xiudian_overseas.base.mvp.view.IBaseView

interface ShopDistributionView: IBaseView {
    fun distributionShopView(result: Boolean)
    fun getAgentActualOwnerRatioView(rate: String)

    fun getPlatFormRateView(rate: String)

    fun modifyMerchantProfitRateView(result: Boolean)
}
