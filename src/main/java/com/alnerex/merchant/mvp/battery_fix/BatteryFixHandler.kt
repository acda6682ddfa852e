/*
 * Callback a battery-fix model uses to report whether popping power succeeded.
 */
package com.alnerex.merchant.mvp.battery_fix

import com.alnerex.merchant.mvp.MerchantBaseHandler

interface BatteryFixHandler : MerchantBaseHandler {


    fun popPowerResultH(result: Boolean)
}
