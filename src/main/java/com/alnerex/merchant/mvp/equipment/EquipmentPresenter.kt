/*
 * Bridges EquipmentModel to EquipmentView: getTypeEquipment builds a handler that forwards a type
 * list to the view, then starts the model request.
 */
package com.alnerex.merchant.mvp.equipment

import android.content.Context

import client.xiudian_overseas.base.mvp.presenter.BasePresenter

import com.alnerex.merchant.been.json.EquipmentTypeListBeen

class EquipmentPresenter : BasePresenter<EquipmentView>() {
    fun getTypeEquipment(context: Context, applyType: Int) {
        val equipmentHandler = object : EquipmentHandler {
            override fun eqCountGroupType(eqTypeList: MutableList<EquipmentTypeListBeen>) {
                view?.eqCountGroupTypeView(eqTypeList)
            }
        }
        // On failure the message is dropped and the view gets an empty list, so it is called for
        // both outcomes; the call is skipped while view is null.
        createModel(EquipmentModel()).getEqCountTypeList(context, applyType,
            typeList = {
                equipmentHandler.eqCountGroupType(it)
            },
            fail = {
                equipmentHandler.eqCountGroupType(arrayListOf())
            })
    }
}
