/*
 * Declares the callbacks through which the equipment model hands parsed equipment type or device
 * lists back to its presenter.
 */
package com.alnerex.distribution.mvp.equipment_list

import com.alnerex.distribution.been.json.EachDeviceBeen
import com.alnerex.distribution.been.json.EquipmentTypeBeen
import com.alnerex.distribution.mvp.DistributionBaseHandler

interface EquipmentAllotHandler : DistributionBaseHandler {
    fun equipmentTypeListH(typeList: List<EquipmentTypeBeen>)
    fun getEachTopListBeen(eachBeen: List<EachDeviceBeen>)
}
