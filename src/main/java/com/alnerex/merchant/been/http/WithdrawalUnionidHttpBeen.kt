/*
 * Wraps one required unionid string, with no base class or defaults.
 */
package com.alnerex.merchant.been.http

class WithdrawalUnionidHttpBeen(
    /**
     * 授权码
     */
    var unionid: String
) {
}
