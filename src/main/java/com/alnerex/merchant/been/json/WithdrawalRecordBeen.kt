package com.alnerex.merchant.been.json

class WithdrawalRecordBeen {


    /* {"code":"201905201658420000000025",提现id
        "totalAmount":"2.00",
        "fee":"3.00",
        "actualAmount":"-1.00",
        "auditStatus":0,
        "auditStatusMsg":"审核中",
        "gmtCreate":"2018-05-28 11:31:19"},


     {"code":"201905201658420000000007","totalAmount":"2.00","fee":"3.00","actualAmount":"-1.00","auditStatus":0,"auditStatusMsg":"审核中","gmtCreate":"2018-05-24 15:58:42"},
*/
    var code: String? = null
    var totalAmount: String? = null//提现金额
    var fee: String? = null//手续费
    /**
     * In the sample this is totalAmount minus fee and can go negative: 2.00 - 3.00 = -1.00.
     */
    var actualAmount: String? = null//实际到账
    /**
     * Held as a string, so compare against "2", "1", "0" or "-1".
     */
    var auditStatus: String? = null//审核状态 2:已打款,1:入账成功 0:待审核 -1:已拒绝'
    var auditStatusMsg: String? = null
    var gmtCreate: String? = null//时间
}
