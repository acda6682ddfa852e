/*
 * Declares the callbacks a device-unbinding screen receives: the merchant's equipment serial list
 * and the unbind outcome.
 */
package com.alnerex.merchant.mvp.un_bind_device.fragment

import client.xiudian_overseas.base.mvp.view.IBaseView

import com.alnerex.merchant.been.json.EqSnIdBeen

interface UnBindDeviceFraView : IBaseView {
    fun merchantOfEquipmentSnID(strList: MutableList<EqSnIdBeen>)

    fun unbindEquipmentResultView(result: Boolean)
}
