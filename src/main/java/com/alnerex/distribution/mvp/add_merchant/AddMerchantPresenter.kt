/*
 * Connects AddMerchantView to AddMerchantModel. Each public method forwards a screen request to
 * the model, and an anonymous handler object relays the model's replies back to the view. The
 * model is created through createModel and given that handler in init, so replies reach the screen
 * only through it.
 */
package com.alnerex.distribution.mvp.add_merchant

import android.content.Context
import android.graphics.Bitmap

import client.xiudian_overseas.base.been.ResponseBeen

import com.torsavan.provider.been.json.MealPriceBeen
import com.alnerex.distribution.been.http.AddMerchantHttpBeen
import com.alnerex.distribution.been.http.ModifyMerchantHttpBeen
import com.alnerex.distribution.been.json.MerchantRateBeen
import com.alnerex.distribution.been.json.ProBeen
import com.alnerex.distribution.mvp.DistributionBasePresenter

class AddMerchantPresenter : DistributionBasePresenter<AddMerchantView>() {


    private val addMerchantM: AddMerchantModel
    /**
     * Declared above the init block, so this initializer runs first and the object exists when
     * init assigns it. Every override uses view?., so a reply arriving while no view is attached
     * is dropped.
     */
    private val addMerchantHandler = object : AddMerchantHandler {

        override fun showToast(msg: String) {
            view?.showToast(msg)
        }

        override fun professionH(options1Ite: MutableList<ProBeen>) {

            view?.professionView(options1Ite)
        }

        override fun merchantMealPriceBeen(priceBeen: MealPriceBeen) {
            view?.merchantMealPriceBeenVeiw(priceBeen)

        }

        override fun modifyMerchantResultH(result: Boolean, msg: String) {

            view?.modifyMerchantResultView(result, msg)
        }

        override fun distributionH(result: Boolean) {
            view?.distributionView(result)
        }

        override fun upLoadImageResultUrlH(url: String) {
            view?.upLoadImageResultUrlView(url)
        }

        override fun listChargeModelTimes(result: Boolean, responseBeen: ResponseBeen) {
            view?.listChargeModelTimes(result, responseBeen)

        }

        override fun modifyMerchantPhoneResultH(result: Boolean, msg: String) {

            view?.modifyMerchantPhoneResultView(result, msg)
        }

        override fun merchantRateResultH(result: MerchantRateBeen) {

            view?.merchantRateResultV(result)

        }


    }

    init {
        // The handler is wired during construction, so it is in place before any request method
        // below can run.
        addMerchantM = createModel(AddMerchantModel())
        addMerchantM.modelHandler = addMerchantHandler
    }

    /**
     * Returns the base presenter's merchantTipText verdict on the add form, passing priceBeen
     * through unchanged, null included.
     */
    fun decideMerchantEditTextContent(context: Context, addMerchantHttpBeen: AddMerchantHttpBeen, priceBeen: MealPriceBeen?): Boolean {
        return merchantTipText(context, addMerchantHttpBeen, priceBeen)
    }

    fun decideModifyMerchantEditTextContent(context: Context, modifyMerchantHttpBeen: ModifyMerchantHttpBeen): Boolean {
        return merchantTip(context, modifyMerchantHttpBeen)
    }

    fun getProfessionListP(context: Context) {

        addMerchantM.getProfessionList(context)
    }

    fun modifyMerchantP(context: Context, modifyBeen: ModifyMerchantHttpBeen) {


        addMerchantM.modifyMerchantM(context, modifyBeen)

    }

    /**
     * The view gets merchantMealPriceBeenVeiw only when the reply has data, with the amounts
     * already divided by 100 by the model.
     */
    fun verificationpriceP(context: Context) {
        addMerchantM.verificationpriceM(context)
    }

    fun upLoadImage(context: Context, bitmap: Bitmap) {

        addMerchantM.upLoadImage(context, bitmap)

    }

    fun getChargeModelTime(context: Context) {

        addMerchantM.getChargeModelTime(context)

    }


}
