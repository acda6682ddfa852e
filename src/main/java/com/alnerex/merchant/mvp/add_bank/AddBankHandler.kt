/*
 * Callbacks through which the add-bank model reports a mismatch or the bind result.
 */
package com.alnerex.merchant.mvp.add_bank

import com.alnerex.merchant.mvp.MerchantBaseHandler

interface AddBankHandler:MerchantBaseHandler {
    fun addBankMismatchH(msg:String)

    fun addBankResultH(result:Boolean)
}
