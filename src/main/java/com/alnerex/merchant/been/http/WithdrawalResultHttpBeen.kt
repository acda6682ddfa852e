/*
 * Wraps one required code string, with no defaults and no base class.
 */
package com.alnerex.merchant.been.http

class WithdrawalResultHttpBeen(
    var code: String
) {
}
