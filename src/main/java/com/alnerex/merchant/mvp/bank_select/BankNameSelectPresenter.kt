/*
 * Bridges the bank-name screen to its model. Each getBankListP call builds a fresh model, attaches
 * the shared handler and starts the request. The handler forwards the bank list and toast messages
 * to the view.
 */
package com.alnerex.merchant.mvp.bank_select

import android.content.Context

import client.xiudian_overseas.base.mvp.presenter.BasePresenter

class BankNameSelectPresenter : BasePresenter<BankNameSelectView>() {

    private val bankNameSelectHandler = object : BankNameSelectHandler {

        override fun getBankListH(bankList: MutableList<String>) {
            // view is null-checked, so results arriving after the view is gone are dropped.
            view?.getBankListView(bankList)
        }

        override fun showToast(msg: String) {
            view?.showToast(msg)
        }
    }

    fun getBankListP(context: Context, account: String) {
        val model = createModel(BankNameSelectModel())
        model.modelHandler = bankNameSelectHandler
        model.getBankList(context, account)
    }
}
