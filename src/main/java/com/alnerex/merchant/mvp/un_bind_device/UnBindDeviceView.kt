/*
 * Screen-side contract that receives the merchant's device-type list once it is fetched.
 */
package com.alnerex.merchant.mvp.un_bind_device

import client.xiudian_overseas.base.mvp.view.IBaseView
import com.alnerex.merchant.been.json.UnbindDeviceTypeBeen

interface UnBindDeviceView : IBaseView {

    fun haveEquipmentTypeStrView(str: List<UnbindDeviceTypeBeen>)

}
