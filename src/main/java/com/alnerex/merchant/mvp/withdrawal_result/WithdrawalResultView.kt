/*
 * Screen side of the withdrawal-result flow; it receives the parsed result from the presenter.
 */
package com.alnerex.merchant.mvp.withdrawal_result

import client.xiudian_overseas.base.mvp.view.IBaseView
import com.alnerex.merchant.been.json.WithdrawalResultBeen

interface WithdrawalResultView : IBaseView {
  
  fun getWithdrawalResultBeenView(been: WithdrawalResultBeen)
}
