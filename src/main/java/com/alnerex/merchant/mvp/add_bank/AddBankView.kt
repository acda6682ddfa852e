/*
 * Screen callbacks for add-bank results; getBankListView is optional and does nothing by default.
 */
package com.alnerex.merchant.mvp.add_bank

import client.xiudian_overseas.base.mvp.view.IBaseView

interface AddBankView : IBaseView {
    fun addBankMismatchView(msg:String)

    fun addBankResultView(result:Boolean)

    fun getBankListView(bankList: List<String>) {}
}
