/*
 * Declares the callbacks the withdrawal model uses to report code-sent and withdrawal-result
 * events.
 */
package com.alnerex.merchant.mvp.withdrawal_pass

import com.alnerex.merchant.mvp.MerchantBaseHandler

interface WithdrawalPassHandler : MerchantBaseHandler {

    /**
     * 提现验证码已发送
     */
    fun withdrawalSendCodeH()

    /**
     * 获取提现结果
     */
    fun getWithdrawalResultH(flag:Boolean,withdrawalCode:String)
}
