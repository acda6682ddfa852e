/*
 * Forwards the two device requests to a model and routes each model callback to the attached view,
 * ignoring results when no view is attached.
 */
package com.alnerex.merchant.mvp.specifydevicepopup

import android.content.Context

import client.xiudian_overseas.base.mvp.presenter.BasePresenter

import com.torsavan.provider.been.json.ScanPwsByEqBeen

class SpecifyDevicePopUpPresenter : BasePresenter<SpecifyDevicePopUpView>() {
    private  val   specifyDevicePopUpHandler : SpecifyDevicePopUpHandler
            = object : SpecifyDevicePopUpHandler {
        override fun popPowerResultH(result: Boolean) {
           view?.popPowerResultView(result)
        }

        override fun scanPwsByEqBeenH(pwByEqBeen: ScanPwsByEqBeen) {
            view?.scanPwsByEqBeenView(pwByEqBeen)
        }

        override fun showToast(msg: String) {
            view?.showToast(msg)
        }

    }

    fun popPower(context: Context, eqSn: String, pdSN: String) {
        // A fresh model is built and given the shared handler on every call. Overlapping requests
        // each get their own model but report to the same view.
        val model = createModel(SpecifyDevicePopUpModel())
        model.modelHandler = specifyDevicePopUpHandler
        model.popPower(context, eqSn, pdSN)
    }
    fun queryPwsByEqM(context: Context, eqSN: String) {
        val model = createModel(SpecifyDevicePopUpModel())
        model.modelHandler = specifyDevicePopUpHandler
        model.queryPwsByEqM(context, eqSN)
    }
}
