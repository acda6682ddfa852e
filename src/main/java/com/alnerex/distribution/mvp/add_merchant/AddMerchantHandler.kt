/*
 * Callback contract that the add-merchant model reports into. The presenter's handler object
 * implements it and forwards each call to the screen, so every result method added here must also
 * be overridden there.
 */
package com.alnerex.distribution.mvp.add_merchant

import client.xiudian_overseas.base.been.ResponseBeen

import com.torsavan.provider.been.json.MealPriceBeen
import com.alnerex.distribution.been.json.ProBeen
import com.alnerex.distribution.mvp.DistributionBaseHandler

interface AddMerchantHandler : DistributionBaseHandler {

    fun professionH(options1Ite: MutableList<ProBeen>)

    fun modifyMerchantResultH(result: Boolean, msg: String)
    fun modifyMerchantPhoneResultH(result: Boolean, msg: String)

    fun distributionH(result: Boolean)

    fun merchantMealPriceBeen(priceBeen: MealPriceBeen)

    fun upLoadImageResultUrlH(url: String)
    fun listChargeModelTimes(result: Boolean, responseBeen: ResponseBeen)
}
