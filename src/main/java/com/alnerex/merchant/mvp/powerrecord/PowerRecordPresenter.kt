/*
 * Wires one model to a handler that forwards its results to the attached view, dropping them when
 * no view is attached.
 */
package com.alnerex.merchant.mvp.powerrecord

import android.content.Context

import client.xiudian_overseas.base.mvp.presenter.BasePresenter

class PowerRecordPresenter : BasePresenter<PowerRecordView>() {
    private val powerrecordhandler = object : PowerRecordHandler {
        override fun toPowerRecordScuess(data: String) {
            view?.toPowerRecordScuess(data)

        }

        override fun toPowerRecordFaill() {
            view?.toPowerRecordFaill()
        }
    }
    private val powerRecordModel = createModel(PowerRecordModel())
    /**
     * The handler must be set before any request, since the model reports only through it.
     */
    init {
        powerRecordModel.modelHandler = powerrecordhandler
    }
    fun toPowerApplyRecord(context: Context,page:Int){
        powerRecordModel.getPowerApplyRecord(context,page)
    }
}
