/*
 * Callback contract for the fragment model, which delivers the serial-number list built from a
 * device lookup.
 */
package com.alnerex.merchant.mvp.un_bind_device.fragment

import com.alnerex.merchant.been.json.EqSnIdBeen
import com.alnerex.merchant.mvp.MerchantBaseHandler

interface UnBindDeviceFraHandler : MerchantBaseHandler {

    fun merchantOfEquipmentSnID(strList: MutableList<EqSnIdBeen>)

}
