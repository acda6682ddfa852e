/*
 * Connects the charge-editing screen to ModifyChargeModel: each public method constructs a new
 * ModifyChargeModel, passes it through createModel, sets the shared modifyChargeHandler on the
 * result and then starts one request. Results come back through that handler, which forwards them
 * to the attached view. Because every forward uses view?, a reply that arrives while no view is
 * attached is dropped.
 */
package com.alnerex.merchant.mvp.modify_charging

import android.content.Context

import client.xiudian_overseas.base.been.ResponseBeen
import client.xiudian_overseas.base.mvp.presenter.BasePresenter

import com.torsavan.provider.been.json.MealPriceBeen

class ModifyChargePresenter : BasePresenter<ModifyChargeView>() {

    /**
     * One handler instance is shared by every model this presenter creates, so all requests report
     * to the same view methods.
     */
    private val modifyChargeHandler = object : ModifyChargeHandler {
        override fun addMerchantChargingResultH(result: Boolean) {
            view?.addMerchantChargingResultView(result)
        }

        override fun distributionResultH(result: Boolean) {
            view?.distributionResultView(result)
        }

        override fun merchantMealPriceBeen(priceBeen: MealPriceBeen) {
            view?.merchantMealPriceBeenVeiw(priceBeen)
        }

        // A failed modification reaches the view only as a toast of msg, so modifyChargeResultView
        // is only ever called with result true.
        override fun modifyChargeResultH(result: Boolean, msg: String) {
            if (result) {
                view?.modifyChargeResultView(result, msg)
            } else {
                view?.showToast(msg)
            }
        }

        override fun showToast(msg: String) {
            view?.showToast(msg)
        }

        override fun listChargeModelTimes(result: Boolean, responseBeen: ResponseBeen) {
            view?.listChargeModelTimes(result, responseBeen)
        }


    }

    /**
     * 修改商户套餐价格
     *
     *  @param context: Context 上下文对象
     *  @param mCode:商户码
     *  @param top:上限
     *  @param unitPrice:套餐单价
     *  @param time:套餐时常
     *  @param timedCode:分钟计费ID
     */
    fun updateMerchantChargingP(context: Context, mCode: String, top: String, unitPrice: String, time: Int, timedCode: String) {
        // The handler is assigned inside also, before the request call, so it is in place when the
        // model reports back.
        createModel(ModifyChargeModel()).also {
            it.modelHandler = modifyChargeHandler
        }.updateMerchantChargingM(context, mCode, top, unitPrice, time, timedCode)
    }

    /**
     *首页单点进行绑定逻辑后还有最后一步的验证套餐价格信息
     *
     *  @param context: Context 上下文对象
     */
    fun verificationpriceP(context: Context) {
        createModel(ModifyChargeModel()).also {
            it.modelHandler = modifyChargeHandler
        }.verificationpriceM(context)
    }

    /**
     *分配设备
     *
     *  @param context: Context 上下文对象
     *  @param mCode:商户码
     *  @param snCodes:设备编号
     *  @param price:套餐单价
     *  @param topPrice:上限
     *  @param eqModel：设备类型
     *  @param time:套餐时常
     *  @param timedCode:分钟计费ID
     *
     */
    fun distribution(context: Context, mCode: String, snCodes: ArrayList<String>, price: String, topPrice: String, eqModel: String, time: String, timedCode: String) {
        // The device serial list and pricing strings pass through unchanged; time is a String
        // here, unlike the Int taken by updateMerchantChargingP.
        createModel(ModifyChargeModel()).also {
            it.modelHandler = modifyChargeHandler
        }.distribution(context, mCode, snCodes, price, topPrice, eqModel, time, timedCode)
    }


    /**
     *分时计费模式（多时长）
     *
     *  @param context: Context 上下文对象
     */
    fun getChargeModelTime(context: Context) {
        createModel(ModifyChargeModel()).also {
            it.modelHandler = modifyChargeHandler
        }.getChargeModelTime(context)
    }

}
