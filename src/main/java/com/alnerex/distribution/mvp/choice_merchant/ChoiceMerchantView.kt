/*
 * Screen-side contract the presenter drives: showing the merchant list, the distribution result,
 * charge messages, and the flags set by failure codes 0028 and 0029.
 */
package com.alnerex.distribution.mvp.choice_merchant

import client.xiudian_overseas.base.mvp.view.IBaseView

import com.alnerex.distribution.been.json.MerchantListBeen

interface ChoiceMerchantView : IBaseView {

    fun choicMerchantListView(merchantList:List<MerchantListBeen>)

    fun merchantDistributionView(result: Boolean)

    fun modifyChargeView(msg: String)

    fun setMerchantChargingeView(result: Boolean)

    fun setMerchantExtView(result: Boolean)

    fun setMerchantRate(result: Boolean)
}
