/*
 * Declares the screen callbacks that the presenter's handler forwards code-sent and
 * withdrawal-result events to.
 */
package com.alnerex.merchant.mvp.withdrawal_pass

import client.xiudian_overseas.base.mvp.view.IBaseView

interface WithdrawalPassView : IBaseView {

    /**
     * 提现验证码已发送
     */
    fun withdrawalSendCodeView()

    /**
     * 获取提现结果
     */
    fun getWithdrawalResultView(flag:Boolean,withdrawalCode:String)
}
