/*
 * Fetches one page of equipment type entries and passes the outcome to the attached view: a
 * non-empty list goes to eqGroupTypeFragmentView, while an empty list or a failed request both go
 * to eqGroupEmptyView.
 */
package com.alnerex.merchant.mvp.equipment.fragment

import android.content.Context

import client.xiudian_overseas.base.mvp.presenter.BasePresenter

import com.alnerex.merchant.been.json.EquipmentTypeFragmentListBeen

class EquipmentFragmentPresenter : BasePresenter<EquipmentFragmentView>() {


    fun getTypeFragmentEquipment(context: Context, eqModel: String, deviceType: Int, applyType: Int, eqSn: String, page: Int) {
        // The handler is local and only the two callbacks below use it; each view call is skipped
        // while no view is attached.
        val equipmentHandler = object : EquipmentFragmentHandler{
            override fun eqGroupEmpty() {
                view?.eqGroupEmptyView()
            }
            override fun eqGroupTypeFragment(eqTypeList: List<EquipmentTypeFragmentListBeen>) {
                view ?.eqGroupTypeFragmentView(eqTypeList)
            }
        }
        // The model takes eqSn and page before deviceType and applyType, which differs from this
        // method's parameter order.
        createModel(EquipmentFragmentModel()).getEqTypeList(context, eqModel, eqSn, page, deviceType, applyType, { typeList ->
                        if (typeList.size<=0)
            equipmentHandler.eqGroupEmpty()
                        else
            equipmentHandler.eqGroupTypeFragment(typeList)
                           },{ fail ->
                equipmentHandler.eqGroupEmpty() })
    }
}
