/*
 * Callbacks the model uses to report phone-change results to the presenter.
 */
package com.alnerex.merchant.mvp.editphone

import com.alnerex.merchant.mvp.MerchantBaseHandler

interface EditPhoneHandler : MerchantBaseHandler {
    fun getCodeBack(result: Boolean,msg:String)
    fun updatePhone(result: Boolean,msg:String)
}
