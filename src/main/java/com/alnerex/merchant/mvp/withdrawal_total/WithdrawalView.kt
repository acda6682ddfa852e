/*
 * Callbacks a withdrawal screen implements to receive the minimum amount, token, user-info and
 * subscription results from WithdrawalPersenter.
 */
package com.alnerex.merchant.mvp.withdrawal_total

import client.xiudian_overseas.base.mvp.view.IBaseView

import com.alnerex.merchant.been.json.WithdrawMinMoneyBeen
import com.alnerex.merchant.been.json.WithdrawalWxTokenBeen
import com.alnerex.merchant.been.json.WithdrawalWxUseInfoBeen

interface WithdrawalView : IBaseView {
    fun withdrawMinMoneyV(minMoney: WithdrawMinMoneyBeen)
    fun withdrawalWxTokenBeenView(been: WithdrawalWxTokenBeen)
    fun withdrawalWxUseInfoBeenView(been: WithdrawalWxUseInfoBeen)

    /**
     * The empty default body lets implementers ignore subscription results.
     */
    fun getIsSubscribeResultView(result: Boolean,msg:String){

    }
}
