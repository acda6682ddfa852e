/*
 * Forwards tip, equipment-application and product-list requests from the screen to
 * ApplyDevicesModel and relays the results to the attached ApplyDevicesView. Each public method
 * builds a new model through createModel, attaches the one shared handler to it, and then starts
 * the request. The handler passes each result on with view?., so a result that arrives after the
 * view is detached is dropped.
 */
package com.alnerex.merchant.mvp.applyrecord

import android.content.Context

import client.xiudian_overseas.base.mvp.presenter.BasePresenter

import com.alnerex.merchant.been.ApplyDevicesBean
import com.alnerex.merchant.been.http.ApplyEquipmentItemBean
import com.alnerex.merchant.been.json.ApplyDevicesTipBean
import com.alnerex.merchant.mvp.equipment.ApplyDevicesHandler
import com.alnerex.merchant.mvp.equipment.ApplyDevicesModel

class ApplyDevicesPresenter : BasePresenter<ApplyDevicesView>() {

    // 获取数据回调
    private val applyDevicesHandler = object : ApplyDevicesHandler {

        override fun setTip(string: ApplyDevicesTipBean) {
            view?.setTip(string)
        }

        override fun setApplyEquipment(code: String,msg:String) {
            view?.setApplyEquipment(code,msg)
        }


        override fun getShopListH(string: List<ApplyDevicesBean>) {
            view?.getShopListH(string)
        }
    }


     fun getTip(context: Context){
         val model = createModel(ApplyDevicesModel())
         // The handler must be set before the request starts so that the model has somewhere to
         // deliver its result.
         model.setModelHandler(applyDevicesHandler)
         model.getTip(context)
     }


    fun applyEquipment(context: Context,applyInfos:List<ApplyEquipmentItemBean>,type:Int){
        val model = createModel(ApplyDevicesModel())
        model.setModelHandler(applyDevicesHandler)
        model.applyEquipment(context,applyInfos,type)
    }


    /**
     * 获取所有机具 申请/激活 列表
     */
    fun equipmentProductListP(context: Context, type: Int, page: Int = 1) {
        val model = createModel(ApplyDevicesModel())
        model.setModelHandler(applyDevicesHandler)
        // The page defaults to 1, so callers get the first page unless they pass a later one.
        model.equipmentProductListM(context, type, page)
    }

}
