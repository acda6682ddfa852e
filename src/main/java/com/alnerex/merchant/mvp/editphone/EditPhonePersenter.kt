/*
 * Drives the phone-change screen by building a fresh EditPhoneModel for each request, attaching
 * the shared handler and only then starting the call, so the model has somewhere to report. The
 * handler passes each result and toast on to the current view, and drops it when getView returns
 * null.
 */
package com.alnerex.merchant.mvp.editphone

import android.content.Context

import client.xiudian_overseas.base.mvp.presenter.BasePresenter

class EditPhonePersenter : BasePresenter<EditPhoneView>() {
    private val editPhoneHandler=object :EditPhoneHandler{
        override fun getCodeBack(result: Boolean, msg: String) {
            getView()?.getCodeBack(result,msg)
        }

        override fun updatePhone(result: Boolean, msg: String) {
            getView()?.updatePhone(result,msg)
        }

        override fun showToast(msg: String) {
            getView()?.showToast(msg)
        }

    }
    fun getcode(context:Context,phone:String){
        val model=createModel(EditPhoneModel())
        model.setModelHandler(editPhoneHandler)
        model.getcode(context,phone)
    }
    fun updateMerchantPhone(context: Context,mcode:String,oldPhone:String,newPhone:String,code:String){
        val model=createModel(EditPhoneModel())
        model.setModelHandler(editPhoneHandler)
        model.updateMerchantPhone(context,mcode, oldPhone, newPhone, code)
    }
}
