/*
 * Forwards add-bank requests to a new AddBankModel and passes the model's callbacks on to the
 * attached view. Each request creates its own model and gives it the shared addBankHandler before
 * the request starts. Results are delivered to whichever view is attached when the response
 * arrives.
 */
package com.alnerex.merchant.mvp.add_bank

import android.content.Context

import client.xiudian_overseas.base.mvp.presenter.BasePresenter

class AddBankPersenter : BasePresenter<AddBankView>() {

    /**
     * Shared by every model this presenter creates; each callback is skipped while view is null.
     */
    private val addBankHandler = object : AddBankHandler {
        override fun addBankMismatchH(msg: String) {
            view?.addBankMismatchView(msg)
        }

        override fun addBankResultH(result: Boolean) {
            view?.addBankResultView(result)
        }

        override fun getBankListH(bankList: MutableList<String>) {
            view?.getBankListView(bankList)
        }

        override fun showToast(msg: String) {
            view?.showToast(msg)
        }

    }

    fun withdrawAddAgentAccount(
        context: Context,
        account: String,
        ownerName: String,
        orgName: String,
        orgSubName: String,
        ifContinueBind: Boolean
    ) {
        createModel(AddBankModel()).apply {
            // The handler is set before the request is sent, so no callback can find it unset.
            modelHandler = addBankHandler
            withdrawAddAgentAccount(
                context,
                account,
                ownerName,
                orgName,
                orgSubName,
                ifContinueBind
            )
        }
    }

    fun getBankList(context: Context, account: String) {
        createModel(AddBankModel()).apply {
            modelHandler = addBankHandler
            getBankList(context, account)
        }
    }
}
