/*
 * Callbacks the apply-devices model reports results through; each has an empty default body, so
 * implementers override only what they need.
 */
package com.alnerex.merchant.mvp.equipment

import com.alnerex.merchant.been.ApplyDevicesBean
import com.alnerex.merchant.been.json.ApplyDevicesTipBean
import com.alnerex.merchant.mvp.MerchantBaseHandler

interface ApplyDevicesHandler : MerchantBaseHandler {
    fun getShopListH(string: List<ApplyDevicesBean>) {}
    fun setApplyEquipment(code: String, msg: String) {}
    fun setTip(string: ApplyDevicesTipBean){}
}
