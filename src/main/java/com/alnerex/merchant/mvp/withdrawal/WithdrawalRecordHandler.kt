/*
 * Receives withdrawal-record results: the record list, a summary and page data; every method has
 * an empty default body, so implementers override only what they need.
 */
package com.alnerex.merchant.mvp.withdrawal

import com.alnerex.merchant.been.json.PageBeen
import com.alnerex.merchant.been.json.WithdrawListSum
import com.alnerex.merchant.been.json.WithdrawalRecordBeen
import com.alnerex.merchant.mvp.MerchantBaseHandler

interface WithdrawalRecordHandler : MerchantBaseHandler {
    fun withdrawalRecordListH(eqTypeList: MutableList<WithdrawalRecordBeen>) {}
    fun withdrawalRecordListNumH(withdrawListSum: WithdrawListSum) {}
    fun withdrawalRecordPageBeenH(pageBeen: PageBeen) {}

}
