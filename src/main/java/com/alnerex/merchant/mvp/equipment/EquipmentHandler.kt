/*
 * Callback receiving a mutable list of EquipmentTypeListBeen; its empty default body makes
 * overriding optional.
 */
package com.alnerex.merchant.mvp.equipment

import com.alnerex.merchant.been.json.EquipmentTypeListBeen
import com.alnerex.merchant.mvp.MerchantBaseHandler

interface EquipmentHandler : MerchantBaseHandler {
    fun eqCountGroupType(eqTypeList: MutableList<EquipmentTypeListBeen>) {}
}
