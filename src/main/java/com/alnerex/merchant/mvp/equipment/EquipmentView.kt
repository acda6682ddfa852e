/*
 * Receives the equipment type groups to show; after a failed request the list is empty.
 */
package com.alnerex.merchant.mvp.equipment

import client.xiudian_overseas.base.mvp.view.IBaseView

import com.alnerex.merchant.been.json.EquipmentTypeListBeen

interface EquipmentView : IBaseView {
    fun eqCountGroupTypeView(eqTypeList: MutableList<EquipmentTypeListBeen>)
}
