/*
 * Screen side that shows pop outcomes, a parsed ScanPwsByEqBeen and toast messages.
 */
package com.alnerex.merchant.mvp.specifydevicepopup

import client.xiudian_overseas.base.mvp.view.IBaseView

import com.torsavan.provider.been.json.ScanPwsByEqBeen

interface SpecifyDevicePopUpView : IBaseView{
    fun popPowerResultView(result:Boolean)
    fun scanPwsByEqBeenView(pwByEqBeen: ScanPwsByEqBeen)
}
