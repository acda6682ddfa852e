/*
 * Screen contract that is told whether the pop-power request succeeded.
 */
package com.alnerex.merchant.mvp.battery_fix

import client.xiudian_overseas.base.mvp.view.IBaseView

interface BatteryFixView : IBaseView {

    fun popPowerResultView(result: Boolean)
}
