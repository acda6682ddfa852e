package com.alnerex.merchant.been.json

class WithdrawMinMoneyBeen {
    /*
        返回金额单位元，手续费 比例
     */
    /*
    {"respCode":"E00000","respMsg":"成功","data":{"withdrawals":100,
    "rate":20}}
    */

    var withdrawals: Double? = null//可提现金额
    var rate: Double? = null//手续费比例
    /**
     * All three stay null when the response omits them, so check before use.
     */
    var minWithdrawal: Double? = null//最小提现金额
}
