/*
 * Sends the two requests of a merchant phone change through callBackRequest on the merchant
 * service: one asks for a verification code for a phone, and the other submits the change. Each
 * outcome goes to the handler returned by getModelHandler, so a handler must be set before either
 * request starts. On success, the matching handler method is called with true and an empty
 * message.
 */
package com.alnerex.merchant.mvp.editphone

import android.content.Context

import client.xiudian_overseas.base.been.ResponseBeen
import client.xiudian_overseas.base.ext.resStr
import client.xiudian_overseas.base.net.callBackRequest
import client.xiudian_overseas.base.net.call_back.LoadingCallBack

import com.alnerex.merchant.R
import com.alnerex.merchant.been.http.EditPhoneHttpBean
import com.alnerex.merchant.been.http.EditPhoneSumitHttpBean
import com.alnerex.merchant.mvp.MerchantBaseModel

class EditPhoneModel : MerchantBaseModel<EditPhoneHandler>() {
    fun getcode(context:Context,phone:String){
        var httpBean=EditPhoneHttpBean(phone)
        callBackRequest(getMechantService().authcodeUpdateMerchantPhone(
            phone = httpBean),context,object :LoadingCallBack(){
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                getModelHandler().getCodeBack(true,"")
            }

            override fun callBackFail(e: Throwable, msg: String) {
                // A toast is shown only when the failure message equals the net_error string
                // resource; any other failure is dropped and never reaches the handler.
                if (msg==resStr(context, R.string.net_error).toString()){
                    getModelHandler().showToast(msg)
                }
            }

            override fun failCodeHandle(code: String, msg:String) {
                getModelHandler().showToast(msg)
            }
        },true)
    }
    fun updateMerchantPhone(context: Context,mcode:String,oldPhone:String,newPhone:String,code:String){
        val httpBean=EditPhoneSumitHttpBean(mcode, oldPhone, newPhone, code)
        callBackRequest(getMechantService().merchantUpdateMerchantPhone(
            phone = httpBean),context,object :LoadingCallBack(){
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                getModelHandler().updatePhone(true,"")
            }

            override fun callBackFail(e: Throwable, msg: String) {
                if (msg==resStr(context, R.string.net_error).toString()){
                    getModelHandler().showToast(msg)
                }
            }

            override fun failCodeHandle(code: String, msg:String) {
                // Code "5555" gets a fixed toast and no updatePhone call, while every other
                // failure code reaches updatePhone with false and the server message.
                if (code=="5555"){
                    getModelHandler().showToast("账号已被他人添加，请重新填写")
                }else{
                    getModelHandler().updatePhone(false,msg)
                }

            }
        },true)
    }
    override fun getHttp() {

    }
}
