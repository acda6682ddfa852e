/*
 * Connects the withdrawal record screen to WithdrawalRecordModel. Each public method wraps view
 * calls in an anonymous WithdrawalRecordHandler and starts a model request with callbacks. Each
 * result the model delivers goes through that handler to the view. A result is dropped if no view
 * is attached, and no request starts when createModel yields null.
 */
package com.alnerex.merchant.mvp.withdrawal

import android.content.Context
import client.xiudian_overseas.base.mvp.presenter.BasePresenter
import com.alnerex.merchant.been.json.PageBeen
import com.alnerex.merchant.been.json.WithdrawListSum
import com.alnerex.merchant.been.json.WithdrawalRecordBeen

class WithdrawalRecordPresenter  : BasePresenter<WithdrawalRecordView>() {

    /**
     * Fetches the withdrawal summary. Failures are ignored, so the view keeps whatever summary it
     * showed before.
     */
    fun withdrawalRecordListNumP(context: Context){
        val withdrawalHandler = object : WithdrawalRecordHandler {
            override fun withdrawalRecordListNumH(withdrawListSum: WithdrawListSum) {
                getView()?.withdrawalRecordListNumView(withdrawListSum)
            }
        }
        createModel(WithdrawalRecordModel())?.getWithdrawalRecordListNum(context,
                withdrawalList = {withdrawalList -> withdrawalHandler.withdrawalRecordListNumH(withdrawalList) },
                fail = {code -> }
        )
    }


    /**
     * Fetches one page of records. The page number goes to the model unchanged, and paging details
     * come back through a separate callback from the record list.
     */
    fun withdrawalRecordP(context: Context,page: Int){
        val withdrawalHandler = object : WithdrawalRecordHandler {
            override fun withdrawalRecordListH(eqTypeList: MutableList<WithdrawalRecordBeen>) {
                getView()?.withdrawalRecordListView(eqTypeList)
            }

            override fun withdrawalRecordPageBeenH(pageBeen: PageBeen) {
                getView()?.withdrawalRecordPageBeenV(pageBeen)
            }
        }
        createModel(WithdrawalRecordModel())?.getWithdrawalRecordList(context,page,
                withdrawalList = {withdrawalList -> withdrawalHandler.withdrawalRecordListH(withdrawalList) },
                fail = {code -> withdrawalHandler.withdrawalRecordListH(ArrayList()) },
                pageBeen = {withdrawalPage ->  withdrawalHandler.withdrawalRecordPageBeenH(withdrawalPage) }
        )
    }

}
