/*
 * Screen contract for receiving the bank list; the default body ignores it.
 */
package com.alnerex.merchant.mvp.bank_select

import client.xiudian_overseas.base.mvp.view.IBaseView

interface BankNameSelectView : IBaseView {

    fun getBankListView(bankList: MutableList<String>){

    }
}
