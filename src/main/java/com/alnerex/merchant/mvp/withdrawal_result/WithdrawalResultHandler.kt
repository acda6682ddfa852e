/*
 * Callback contract through which the result model delivers a parsed WithdrawalResultBeen upward.
 */
package com.alnerex.merchant.mvp.withdrawal_result

import com.alnerex.merchant.been.json.WithdrawalResultBeen
import com.alnerex.merchant.mvp.MerchantBaseHandler

interface WithdrawalResultHandler : MerchantBaseHandler {
  
  fun getWithdrawalResultBeenH(been: WithdrawalResultBeen)
}
