/*
 * Connects the battery-fix screen to its model. Each popPower call creates a new model, wires in
 * the shared handler and starts the request. Results and toasts reach the view only while one is
 * attached.
 */
package com.alnerex.merchant.mvp.battery_fix

import android.content.Context

import client.xiudian_overseas.base.mvp.presenter.BasePresenter

class BatteryFixPresenter : BasePresenter<BatteryFixView>() {
    private val batteryFixHandler = object : BatteryFixHandler {

        override fun popPowerResultH(result: Boolean) {
            view?.popPowerResultView(result)
        }

        override fun showToast(msg: String) {
            view?.showToast(msg)
        }
    }

    fun popPower(context: Context, eqSn: String, pdSN: String) {
        val model = createModel(BatteryFixModel())
        model.modelHandler = batteryFixHandler
        model.popPower(context, eqSn, pdSN)
    }

}
