/*
 * Declares the callbacks a bank-list model reports through; both overrides just call the base
 * handler's own implementations.
 */
package com.alnerex.merchant.mvp.bank_select

import com.alnerex.merchant.mvp.MerchantBaseHandler

interface BankNameSelectHandler : MerchantBaseHandler {

    override fun getBankListH(bankList: MutableList<String>) {
        super.getBankListH(bankList)
    }

    override fun showToast(msg: String) {
        super.showToast(msg)
    }
}
