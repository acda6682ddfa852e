/*
 * Drives the unbind-device fragment. One method fetches the serial numbers for a device model, and
 * another asks the model to unbind devices. Each call creates a new model through createModel and
 * attaches the same handler object. That handler forwards serial lists and unbind results to the
 * view whenever a view is attached.
 */
package com.alnerex.merchant.mvp.un_bind_device.fragment

import android.content.Context
import client.xiudian_overseas.base.mvp.presenter.BasePresenter
import com.alnerex.merchant.been.json.EqSnIdBeen

class UnBindDeviceFraPresenter : BasePresenter<UnBindDeviceFraView>() {

    private val unBindDeviceFraHandler = object : UnBindDeviceFraHandler {
        override fun merchantOfEquipmentSnID(strList: MutableList<EqSnIdBeen>) {
            view?.merchantOfEquipmentSnID(strList)
        }

        override fun unbindEquipmentResult(result: Boolean) {
            view?.unbindEquipmentResultView(result)
        }

    }

    /**
     * 获得商户设备的sn码
     */
    fun merchantOfEquipmentByTypeP(context: Context, mCode: String, eqModel: String) {
        // The handler must be assigned before the request starts, because the model's callbacks
        // call it.
        val model = createModel(UnBindDeviceFraModel())
        model.modelHandler = unBindDeviceFraHandler
        model.merchantOfEquipmentByTypeM(context, mCode, eqModel)
    }

    /**
     * 解绑设备
     */
    fun merchantUnbindEquipmentP(
        context: Context,
        mCode: String,
        eqSn: ArrayList<String>,
        model: String,
        editSnID: String
    ) {
        // The arguments are passed to the model unchanged and in the same order; eqSn holds the
        // serials to unbind.
        val fraModel = createModel(UnBindDeviceFraModel())
        fraModel.modelHandler = unBindDeviceFraHandler
        fraModel.merchantDetailUnbindEquipment(context, mCode, eqSn, model, editSnID)
    }
}
