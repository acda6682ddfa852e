/*
 * Asks ApplyRecordModel for the application-record list and hands it to the attached
 * ApplyRecordView. Each getList call creates a new model, links it to the shared handler and
 * passes the type and page, with the page defaulting to 1. Results are dropped if no view is
 * attached.
 */
package com.alnerex.merchant.mvp.applyrecord

import android.content.Context

import client.xiudian_overseas.base.mvp.presenter.BasePresenter

import com.alnerex.merchant.been.ApplyRecordBean
import com.alnerex.merchant.mvp.equipment.ApplyRecordHandler
import com.alnerex.merchant.mvp.equipment.ApplyRecordModel

class ApplyRecordPresenter : BasePresenter<ApplyRecordView>() {

    // 获取数据回调
    private val applyDevicesHandler = object : ApplyRecordHandler {

        override fun setList(list: List<ApplyRecordBean>) {
            view?.setList(list)
        }


    }

    fun getList(context: Context,type:Int,page:Int=1){
        val model = createModel(ApplyRecordModel())
        model.setModelHandler(applyDevicesHandler)
        model.getList(context,type,page)
    }



}
