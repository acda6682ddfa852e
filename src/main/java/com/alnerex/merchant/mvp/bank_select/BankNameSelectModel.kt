/*
 * Model whose results reach the presenter through a BankNameSelectHandler; getHttp does nothing.
 */
package com.alnerex.merchant.mvp.bank_select

import com.alnerex.merchant.mvp.MerchantBaseModel

class BankNameSelectModel : MerchantBaseModel<BankNameSelectHandler>() {


    override fun getHttp() {
    }


}
