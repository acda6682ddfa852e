/*
 * Screen-side callbacks through which WithdrawalRecordPresenter delivers a record page, its paging
 * details and the withdrawal summary.
 */
package com.alnerex.merchant.mvp.withdrawal

import client.xiudian_overseas.base.mvp.view.IBaseView
import com.alnerex.merchant.been.json.PageBeen
import com.alnerex.merchant.been.json.WithdrawListSum
import com.alnerex.merchant.been.json.WithdrawalRecordBeen

interface WithdrawalRecordView : IBaseView {

    /**
     * Called with an empty list when a list request fails.
     */
    fun withdrawalRecordListView(recordList: MutableList<WithdrawalRecordBeen>)
    fun withdrawalRecordPageBeenV(pageBeen: PageBeen)
    fun withdrawalRecordListNumView(recordListNum: WithdrawListSum)
}
