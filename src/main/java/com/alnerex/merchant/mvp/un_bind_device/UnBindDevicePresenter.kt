/*
 * Connects the device-type request to the view. Each call builds a fresh model through createModel
 * and attaches a private handler that forwards results to the view, but only if a view is
 * attached.
 */
package com.alnerex.merchant.mvp.un_bind_device

import android.content.Context
import client.xiudian_overseas.base.mvp.presenter.BasePresenter
import com.alnerex.merchant.been.json.UnbindDeviceTypeBeen

class UnBindDevicePresenter : BasePresenter<UnBindDeviceView>() {

    fun haveEquipmentTypeP(context: Context, mCode: String) {
        val model = createModel(UnBindDeviceModel())
        model.modelHandler = unBindDeviceHandler
        model.haveEquipmentTypeM(context, mCode)
    }

    /**
     * This property is initialized when the presenter is constructed, so it exists before any call
     * to haveEquipmentTypeP.
     */
    private val unBindDeviceHandler = object : UnBindDeviceHandler {
        override fun haveEquipmentTypeStrH(str: List<UnbindDeviceTypeBeen>) {
            view?.haveEquipmentTypeStrView(str)
        }

    }

}
