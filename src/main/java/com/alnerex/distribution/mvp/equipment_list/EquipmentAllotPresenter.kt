/*
 * Connects the equipment allot view to its model: getEquipmentModel builds a model, installs the
 * private handler and starts the request, and the handler passes results on to the view. The safe
 * call on view drops results when no view is attached.
 */
package com.alnerex.distribution.mvp.equipment_list

import android.content.Context
import client.xiudian_overseas.base.mvp.presenter.BasePresenter
import com.alnerex.distribution.been.json.EachDeviceBeen
import com.alnerex.distribution.been.json.EquipmentTypeBeen

class EquipmentAllotPresenter : BasePresenter<EquipmentAllotView>() {
    private val equipmentH = object : EquipmentAllotHandler {

        // Maps each device entry to an equipment type entry, copying the choice flag, model and
        // type; two devices yield two entries, none yields an empty list.
        override fun getEachTopListBeen(eachBeen: List<EachDeviceBeen>) {
            val eachList: MutableList<EquipmentTypeBeen> =
                ArrayList()
            if (eachBeen.size > 0) {
                for (beeb in eachBeen) {
                    val equipmentTypesBeen =
                        EquipmentTypeBeen()
                    equipmentTypesBeen.isChoice = beeb.isChoice
                    equipmentTypesBeen.eqModel = beeb.deviceModel
                    equipmentTypesBeen.deviceType = beeb.deviceType
                    eachList.add(equipmentTypesBeen)
                }
            }
            view?.equipmentTypeListView(eachList)
        }

        override fun equipmentTypeListH(typeList: List<EquipmentTypeBeen>) {
            view?.equipmentTypeListView(typeList)
        }
    }

    fun getEquipmentModel(context: Context) {
        val model = createModel(EquipmentAllotModel())
        // Set before the request starts because the callbacks report through modelHandler.
        model.modelHandler = equipmentH
        model.getEquipmentModel(context)
    }

}
