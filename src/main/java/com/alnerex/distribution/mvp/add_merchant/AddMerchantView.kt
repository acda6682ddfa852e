/*
 * Declares what the add-merchant screen must offer the presenter: readers for its input fields and
 * one callback for each result the presenter's handler relays.
 */
package com.alnerex.distribution.mvp.add_merchant

import client.xiudian_overseas.base.been.ResponseBeen
import client.xiudian_overseas.base.mvp.view.IBaseView

import com.torsavan.provider.been.json.MealPriceBeen
import com.alnerex.distribution.been.json.MerchantRateBeen
import com.alnerex.distribution.been.json.ProBeen

/**
 * Screen contract. The et and tv getters give the current field text, and the callbacks receive
 * results the presenter forwards.
 */
interface AddMerchantView : IBaseView {

    fun getEtShopName(): String

    fun getEtPrice(): String

    fun getEtTime(): String

    fun getEtAddress(): String

    fun getTvArea(): String

    fun getTvIndustry(): String

    fun getEtTopPrice(): String


    fun professionView(options1Ite: MutableList<ProBeen>)

    fun modifyMerchantResultView(result: Boolean, msg: String)

    fun distributionView(result: Boolean)

    fun upLoadImageResultUrlView(url: String)

    /**
     * Receives cap, lowest and highest already divided by 100 and stored as strings.
     */
    fun merchantMealPriceBeenVeiw(priceBeen: MealPriceBeen)

    /**
     * When result is false the ResponseBeen is a new empty one, so read its data only when result
     * is true.
     */
    fun listChargeModelTimes(result: Boolean, responseBeen: ResponseBeen)

    fun modifyMerchantPhoneResultView(result: Boolean, msg: String)

    fun merchantRateResultV(result: MerchantRateBeen)


}
