/*
 * Adds one required, mutable terminal code on top of CommonHttpBeen.
 */
package com.alnerex.merchant.been.http

import client.xiudian_overseas.base.been.CommonHttpBeen

class WithdrawalAgentAccountHttpBeen(
    var terminalCode: String
) : CommonHttpBeen() {
}
