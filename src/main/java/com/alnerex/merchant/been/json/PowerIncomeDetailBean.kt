/*
 * Numeric fields default to zero rather than null, so a missing value reads as 0; only settleDate
 * stays nullable.
 */
package com.alnerex.merchant.been.json

class PowerIncomeDetailBean {
    var agentTotalIncome: Double = 0.0 // 总收益
    var buyNumber: Int = 0
    var nowIncome: Double = 0.0 // 单月当前收益
    var pbTotalIncome: Double = 0.0
    var powerBankSum: Int = 0
    var sellNumber: Int = 0
    var settleDate: String? = null // 结算时间
    var thisMonthIncome: Double = 0.0
    var totalSum: Int = 0
    var equipmentSum: Int = 0
    var freeApplyNum: Int = 0
}
