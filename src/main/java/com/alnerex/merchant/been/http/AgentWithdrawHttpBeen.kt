/*
 * Holds six nullable strings, all null after the no-argument constructor until set one by one.
 */
package com.alnerex.merchant.been.http

class AgentWithdrawHttpBeen(
) {
    var nickName: String? = null
    var unionid: String? = null
    var authCode: String? = null
    var type: String? = null
    var realAmount: String? = null
    var fee: String? = null
}
