/*
 * Screen contract for equipment types: one callback delivers a non-empty list, the other signals
 * that there is nothing to show.
 */
package com.alnerex.merchant.mvp.equipment.fragment

import client.xiudian_overseas.base.mvp.view.IBaseView

import com.alnerex.merchant.been.json.EquipmentTypeFragmentListBeen

interface EquipmentFragmentView :IBaseView{
    fun eqGroupTypeFragmentView(eqTypeList: List<EquipmentTypeFragmentListBeen>)
    fun eqGroupEmptyView()
}
