/*
 * Callbacks the model uses to report a pop result, a parsed ScanPwsByEqBeen and toast messages.
 */
package com.alnerex.merchant.mvp.specifydevicepopup

import com.torsavan.provider.been.json.ScanPwsByEqBeen
import com.alnerex.merchant.mvp.MerchantBaseHandler

interface SpecifyDevicePopUpHandler : MerchantBaseHandler {
    fun popPowerResultH(result:Boolean)
    fun scanPwsByEqBeenH(pwByEqBeen: ScanPwsByEqBeen)
}
