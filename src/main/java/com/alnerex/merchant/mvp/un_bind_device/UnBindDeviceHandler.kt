/*
 * Callback contract through which a model hands a parsed list of device types back to its
 * presenter.
 */
package com.alnerex.merchant.mvp.un_bind_device

import com.alnerex.merchant.been.json.UnbindDeviceTypeBeen
import com.alnerex.merchant.mvp.MerchantBaseHandler

interface UnBindDeviceHandler : MerchantBaseHandler {

    fun haveEquipmentTypeStrH(str: List<UnbindDeviceTypeBeen>)

}
