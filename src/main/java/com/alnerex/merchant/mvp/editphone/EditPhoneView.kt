/*
 * Screen callbacks that receive code-request and phone-update results from the presenter.
 */
package com.alnerex.merchant.mvp.editphone

import client.xiudian_overseas.base.mvp.view.IBaseView

interface EditPhoneView : IBaseView {
    fun getCodeBack(result: Boolean,msg:String)
    fun updatePhone(result: Boolean,msg:String)
}
