/*
 * Passes the screen's withdrawal requests to the view model and sends the model's results back to
 * the view. Requests go out through the P methods, and replies come back through the private
 * handler that the init block attaches to the model.
 */
package com.alnerex.merchant.mvp.withdrawal_pass

import android.content.Context

import client.xiudian_overseas.base.mvp.presenter.BasePresenter

import com.alnerex.merchant.been.http.AgentWithdrawHttpBeen

class WithdrawalPassPresenter : BasePresenter<WithdrawalPassView>() {
    /**
     * Each callback goes through view?, so a result that arrives with no view attached is skipped.
     */
    private val withdrawalPassHandler: WithdrawalPassHandler = object : WithdrawalPassHandler {
        /**
         * 提现验证码已发送
         */
        override fun withdrawalSendCodeH() {
            view?.withdrawalSendCodeView()
        }

        /**
         * 获取提现结果
         */
        override fun getWithdrawalResultH(flag: Boolean, withdrawalCode: String) {
            view?.getWithdrawalResultView(flag, withdrawalCode)
        }

        override fun showToast(msg: String) {
            view?.showToast(msg)
        }
    }

    private val withdrawalPassViewModel = createModel(WithdrawalPassViewModel())

    /**
     * Runs after both property initializers above, so the handler is already built when it is
     * attached to the model.
     */
    init {
        withdrawalPassViewModel.setModelHandler(withdrawalPassHandler)
    }

    /**
     * 提现-获取验证码
     */
    fun authcodeWithdrawP(context: Context) = withdrawalPassViewModel.authcodeWithdrawM(context)

    /**
     * 提现
     */
    fun agentWithdrawP(context: Context, been: AgentWithdrawHttpBeen) =
         withdrawalPassViewModel.agentWithdraw(context, been)

}
