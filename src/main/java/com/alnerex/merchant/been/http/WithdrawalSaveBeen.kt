/*
 * Extends CommonHttpBeen with three required strings; the withdrawal amount is kept as text rather
 * than a number.
 */
package com.alnerex.merchant.been.http

import client.xiudian_overseas.base.been.CommonHttpBeen

class WithdrawalSaveBeen(
    /**
     * 厂家类型
     */
    var type: String,
    /**
     * 认证码 登录后保存的
     */
    var authCode: String,
    /**
     * 提现金额
     */
    var encashAmount: String
) : CommonHttpBeen() {
}
