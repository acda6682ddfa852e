/*
 * Connects a shop-distribution screen to its model. Each P method passes its Context and request
 * bean to ShopDistributionModel. Results come back through the private handler, which passes each
 * one to the matching method of the attached view. showEditTip checks a merchant's contact name
 * and phone before it is added. The handler is registered in init, which runs when the presenter
 * is built.
 */
package com.alnerex.distribution.mvp.shop_distribution

import android.content.Context

import client.xiudian_overseas.base.ext.getNotNullValue
import client.xiudian_overseas.base.ext.isNotNullOrEmpty
import client.xiudian_overseas.base.util.UtilTools

import com.alnerex.distribution.been.http.AddMerchantHttpBeen
import com.alnerex.distribution.been.http.ModifyMerchantProfitHttpBeen
import com.alnerex.distribution.mvp.DistributionBasePresenter

class ShopDistributionPresenter: DistributionBasePresenter<ShopDistributionView>() {
    /**
     * Every callback calls getView()?., so a result that arrives while getView() returns null is
     * dropped and nothing fails.
     */
    private val shopDistributionHandler = object : ShopDistributionHandler {
        override fun showToast(msg: String) {
            getView()?.showToast(msg)
        }

        override fun distributionShopH(result: Boolean) {
            getView()?.distributionShopView(result)
        }

        override fun getAgentActualOwnerRatioH(rate: String) {
            getView()?.getAgentActualOwnerRatioView(rate)
        }

        override fun getPlatFormRateH(rate: String) {
            getView()?.getPlatFormRateView(rate)
        }

        override fun modifyMerchantProfitRateH(result: Boolean) {
            getView()?.modifyMerchantProfitRateView(result)
        }

    }

    private val shopDistributionModel = createModel(ShopDistributionModel())

    init {
        shopDistributionModel.setModelHandler(shopDistributionHandler)
    }

    /** Returns true when the input is incomplete or invalid (a toast has been shown). */
    fun showEditTip(equipment: AddMerchantHttpBeen?): Boolean{
        // A null bean counts as invalid, but unlike the field checks it shows no toast.
        if (equipment == null) return true

        if (!isNotNullOrEmpty(equipment.contactsName)) {
            getView()?.showToast("请输入联系人")
            return true
        }
        // An empty phone and one that fails UtilTools.isPhoneLegal show the same toast. The checks
        // run in order, so only the first failure is reported.
        if (!isNotNullOrEmpty(equipment.phone)) {
            getView()?.showToast("请输入正确的手机号")
            return true
        }
        if (!UtilTools . isPhoneLegal (getNotNullValue(equipment.phone))) {
            getView()?.showToast("请输入正确的手机号")
            return true
        }
        return false
    }

    fun merchantAddP(context: Context, equipment: AddMerchantHttpBeen){
        shopDistributionModel.merchantAddM(context, equipment)
    }

    fun getAgentActualOwnerRatioP(context: Context){
        shopDistributionModel.getAgentActualOwnerRatioM(context)
    }

    fun getPlatFormFeeP(context: Context){
        shopDistributionModel.getPlatFormFeeM(context)
    }

    fun modifyMerchantProfitP(context: Context,profitHttpBeen: ModifyMerchantProfitHttpBeen){
        shopDistributionModel.modifyMerchantProfitM(context,profitHttpBeen)
    }
}
