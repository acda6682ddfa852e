/*
 * Two nullable string amounts parsed from a withdrawal summary response.
 */
package com.alnerex.merchant.been.json

class WithdrawListSum {

    /**
     * "total":50,已提现金额
    "havaWithdraws":"8000"待审批金额
     */

    var total : String?=null
    var havaWithdraws : String?=null
}
