/*
 * Connects the withdrawal-result view to its model. Requests go down through
 * agentWithdrawAfterInfoP, and results come back through a private handler that forwards them to
 * the view.
 */
package com.alnerex.merchant.mvp.withdrawal_result

import android.content.Context
import client.xiudian_overseas.base.mvp.presenter.BasePresenter
import com.alnerex.merchant.been.json.WithdrawalResultBeen

class WithdrawalResultPresenter : BasePresenter<WithdrawalResultView>() {
  
  private val withdrawalResultHandler = object : WithdrawalResultHandler {
    override fun showToast(msg: String) {
      view?.showToast(msg)
    }
    
    override fun getWithdrawalResultBeenH(been: WithdrawalResultBeen) {
      view?.getWithdrawalResultBeenView(been)
    }
  }
  
  private val withdrawalResultModel = createModel(WithdrawalResultModel())
  
  /**
   * This runs after both property initializers, so the handler object is already built when it is
   * wired into the model.
   */
  init {
    withdrawalResultModel.modelHandler = withdrawalResultHandler
  }
  
  fun agentWithdrawAfterInfoP(context: Context, code: String) {
    withdrawalResultModel.agentWithdrawAfterInfoM(context, code)
  }
}
