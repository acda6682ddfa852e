/*
 * Device and merchant fields for one entry; all start null, including the Int flags canBorrow,
 * canRefund and lineStatus.
 */
package com.alnerex.merchant.been.json

class DropLineBeen {
    var agentCode: String? = null
    var canBorrow: Int? = null
    var canRefund: Int? = null
    var eqModel: String? = null
    var eqSn: String? = null
    var lineStatus: Int? = null
    var merchantAddress: String? = null
    var merchantCode: String? = null
    var merchantName: String? = null
}
