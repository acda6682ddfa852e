/*
 * Callbacks through which the withdrawal model reports minimum-amount data, the WeChat token and
 * user info, and subscription status, alongside the inherited showToast.
 */
package com.alnerex.merchant.mvp.withdrawal_total

import com.alnerex.merchant.been.json.WithdrawMinMoneyBeen
import com.alnerex.merchant.been.json.WithdrawalWxTokenBeen
import com.alnerex.merchant.been.json.WithdrawalWxUseInfoBeen
import com.alnerex.merchant.mvp.MerchantBaseHandler

interface WithdrawalHandler : MerchantBaseHandler {
  /**
   * msg stays empty unless a failure code supplies one.
   */
  fun getIsSubscribeResultH(result: Boolean, msg: String)
  
  fun withdrawMinMoneyH(minMoney: WithdrawMinMoneyBeen)
  
  fun withdrawalWxUseInfoBeenH(been: WithdrawalWxUseInfoBeen)
  
  fun withdrawalWxTokenBeenH(been: WithdrawalWxTokenBeen)
}
