/*
 * Screen callbacks the rate-modify presenter calls with rate data, rate failure, extension,
 * distribution and rate-update results.
 */
package com.alnerex.distribution.mvp.rate_modify

import client.xiudian_overseas.base.mvp.view.IBaseView

import com.alnerex.distribution.been.json.MerchantRateBeen

interface RateModifyView : IBaseView {
    fun merchantRateResultV(result: MerchantRateBeen)

    fun merchantRateResultFailView()

    fun setMerchantExtView(result: Boolean)

    fun merchantDistributionH(result: Boolean)

    fun addMerchantRateResultView(result: Boolean)
}
