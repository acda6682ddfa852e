/*
 * Receives the equipment type list from the presenter, empty when loading fails or returns
 * nothing.
 */
package com.alnerex.distribution.mvp.equipment_list

import client.xiudian_overseas.base.mvp.view.IBaseView
import com.alnerex.distribution.been.json.EquipmentTypeBeen

interface EquipmentAllotView : IBaseView {
    fun equipmentTypeListView(typeList: List<EquipmentTypeBeen>)
}
