/*
 * Bridges withdrawal requests from a screen to WithdrawalModel and passes the results back. Each
 * public method forwards its Context and request data to the model. The model reports back through
 * the anonymous WithdrawalHandler, whose callbacks relay each result to the attached view. A
 * result is dropped when view is null. The handler is registered in init, so every request method
 * runs after the model already has it.
 */
package com.alnerex.merchant.mvp.withdrawal_total

import android.content.Context

import client.xiudian_overseas.base.mvp.presenter.BasePresenter

import com.alnerex.merchant.been.json.WithdrawMinMoneyBeen
import com.alnerex.merchant.been.json.WithdrawalWxTokenBeen
import com.alnerex.merchant.been.json.WithdrawalWxUseInfoBeen

class WithdrawalPersenter : BasePresenter<WithdrawalView>() {
    /**
     * Created lazily on first access, which the init block triggers during construction.
     */
    private val withdrawalModel:WithdrawalModel by lazy { createModel(WithdrawalModel()) }
    private val withdrawalHandler = object : WithdrawalHandler{
        override fun getIsSubscribeResultH(result: Boolean,msg:String) {
            view?.getIsSubscribeResultView(result,msg)
        }

        override fun withdrawalWxUseInfoBeenH(been: WithdrawalWxUseInfoBeen) {
            view?.withdrawalWxUseInfoBeenView(been)
        }

        override fun withdrawalWxTokenBeenH(been: WithdrawalWxTokenBeen) {
            view?.withdrawalWxTokenBeenView(been)
        }

        override fun withdrawMinMoneyH(minMoney: WithdrawMinMoneyBeen) {
            view?.withdrawMinMoneyV(minMoney)
        }

        override fun showToast(msg: String) {
            view?.showToast(msg)
        }
    }
    init {
        withdrawalModel.setModelHandler(withdrawalHandler)
    }
    fun agentWithdrawBeforeInfoP(context: Context) {
        withdrawalModel.agentWithdrawBeforeInfo(context)
    }
    fun getWeiTokenP(context: Context,map: Map<String, String>) {
       withdrawalModel.getWeiTokenM(context,map)
    }
    fun getWeiUseInfoP(context: Context,map: Map<String, String>) {
        withdrawalModel.getWeiUseInfoM(context,map)
    }
    fun getIsSubscribeP(context: Context,unionid:String) {
        withdrawalModel.getIsSubscribe(context,unionid)
    }
}
