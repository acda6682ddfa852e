/*
 * Owns one power-apply model for its whole lifetime and relays its success or failure callbacks to
 * the attached view, dropping them when none is attached.
 */
package com.alnerex.merchant.mvp.powerapply

import android.content.Context

import client.xiudian_overseas.base.mvp.presenter.BasePresenter

class PowerApplyPresent : BasePresenter<PowerApplyView>() {
    private val powerApplyModel: PowerApplyModel = createModel(PowerApplyModel())
    private val powerapplyhandler = object : PowerApplyHandler {
        override fun toPowerApplyScuess() {
            view?.toPowerApplyScuess()
        }

        override fun toPowerApplyFaill() {
            view?.toPowerApplyFaill()
        }
    }

    /**
     * Runs after the property initializers above, so the model and the handler both exist when
     * they are joined.
     */
    init {
        powerApplyModel.modelHandler=powerapplyhandler
    }
    fun toPowerApply(context: Context,
                     totalNum: String,
                     receiverName: String,
                     receiverPhone: String,
                     receiverAddress: String
    ) {
        powerApplyModel.getPowerApplyIncome(context,totalNum,receiverName,receiverPhone,receiverAddress)
    }
}
