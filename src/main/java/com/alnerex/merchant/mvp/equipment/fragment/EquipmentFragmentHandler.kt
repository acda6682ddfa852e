/*
 * Callbacks for the equipment list fragment; both have empty default bodies, so an implementer
 * overrides only those it needs.
 */
package com.alnerex.merchant.mvp.equipment.fragment

import com.alnerex.merchant.been.json.EquipmentTypeFragmentListBeen
import com.alnerex.merchant.mvp.MerchantBaseHandler

interface EquipmentFragmentHandler : MerchantBaseHandler {
    fun eqGroupTypeFragment(eqTypeList: List<EquipmentTypeFragmentListBeen>) {}
    fun eqGroupEmpty() {}
}
