/*
 * Declares the callbacks that ApplyDevicesPresenter uses to deliver the product list, the tip
 * content and an application's result code and message to the screen.
 */
package com.alnerex.merchant.mvp.applyrecord

import client.xiudian_overseas.base.mvp.view.IBaseView

import com.alnerex.merchant.been.ApplyDevicesBean
import com.alnerex.merchant.been.json.ApplyDevicesTipBean

interface ApplyDevicesView : IBaseView {

    fun getShopListH(string: List<ApplyDevicesBean>)


    fun setTip(string: ApplyDevicesTipBean)

    fun setApplyEquipment(code:String,msg:String)

}
