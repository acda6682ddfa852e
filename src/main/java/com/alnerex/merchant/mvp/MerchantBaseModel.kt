/*
 * Sends merchant requests for device unbinding, bank lists, refundable amounts and refunds, and
 * turns each response into a call on the handler. Each method builds a request body and calls
 * MerchantApiService. It then passes a LoadingCallBack to callBackRequest, and the callback
 * forwards the result to modelHandler. Unbinding and bank-list requests report both success and
 * failure. The refund requests report success and, for refunds, the specific business failure
 * codes.
 */
package com.alnerex.merchant.mvp

import android.content.Context

import client.xiudian_overseas.base.been.ResponseBeen
import client.xiudian_overseas.base.ext.isNotNullOrEmpty
import client.xiudian_overseas.base.mvp.model.BaseModel
import client.xiudian_overseas.base.net.RetrofitManager
import client.xiudian_overseas.base.net.callBackRequest
import client.xiudian_overseas.base.net.call_back.LoadingCallBack
import client.xiudian_overseas.base.util.ToastUtil

import com.alibaba.fastjson.JSON
import com.alnerex.merchant.been.http.GetBankListHttpBeen
import com.alnerex.merchant.been.http.MerchantUnbindEqHttpBeen
import com.alnerex.merchant.been.http.RefundAmountHttpBeen
import com.alnerex.merchant.net.MerchantApiService

import java.util.ArrayList

abstract class MerchantBaseModel<H : MerchantBaseHandler> : BaseModel<H>() {
    /**
     * Computed property: every read goes through RetrofitManager.getInstance().setCreate rather
     * than a stored field.
     */
    val mechantService: MerchantApiService
        get() = RetrofitManager.getInstance().setCreate(MerchantApiService::class.java)

    /**
     * Builds the service through RetrofitManager.getNewInstance for a base URL the caller
     * supplies, instead of the shared instance.
     */
    fun getMechantService(url:String):MerchantApiService=
            RetrofitManager.getNewInstance(url)
                .setCreate(MerchantApiService::class.java)

    /**
     * JvmName is needed because this no-argument overload would otherwise have the same JVM
     * signature as the getMechantService() getter generated for the mechantService property.
     */
    @JvmName("getMechantServiceDefault")
    fun getMechantService(): MerchantApiService = mechantService


    //解绑设备
    fun merchantUnbindEquipment(context: Context, mCode: String, eqSn: String) {
        // Only the first and fourth constructor slots are set here; the batch unbind below sets
        // the others and leaves the fourth empty.
        val been = MerchantUnbindEqHttpBeen(mCode, eqSns = eqSn)
        // Both outcomes reach unbindEquipmentResult: true on success, false on failure. The
        // trailing true argument is also passed by the batch unbind and the refund request, but
        // not by getBankList or getRefundAmount.
        mechantService.unbindEquipment(merchant = been)
                .callBackRequest(context, object : LoadingCallBack() {
                    override fun callBackSuccess(responseBeen: ResponseBeen) {
                        modelHandler.unbindEquipmentResult(true)
                    }

                    override fun callBackFail(e: Throwable, msg: String) {
                        modelHandler.unbindEquipmentResult(false)
                    }

                    // Messages from the request layer are shown as a short toast on the calling
                    // context.
                    override fun showToastMsg(msg: String) {
                        ToastUtil.Toast_ShortUtil(context, msg)
                    }
                }, true)
    }

    /**
     * Batch form that fills the serial-number list, editSnID and the model into one request body.
     * It reports through the same unbindEquipmentResult callback as the single-device version, so
     * the handler cannot tell which call finished.
     */
    fun merchantDetailUnbindEquipment(context: Context, mCode: String, eqSn: ArrayList<String>, model: String, editSnID: String) {
        val been = MerchantUnbindEqHttpBeen(mCode, eqSn, editSnID, eqModel = model)
        mechantService.merchantDetailUnbindEquipment(merchant = been)
                .callBackRequest(context, object : LoadingCallBack() {
                    override fun callBackSuccess(responseBeen: ResponseBeen) {
                        modelHandler.unbindEquipmentResult(true)
                    }

                    override fun callBackFail(e: Throwable, msg: String) {
                        modelHandler.unbindEquipmentResult(false)
                    }

                    override fun showToastMsg(msg: String) {
                        ToastUtil.Toast_ShortUtil(context, msg)
                    }
                }, true)
    }

    /**
     * orgName defaults to an empty string, so callers with only an account still build a full
     * request body.
     */
    fun getBankList(context: Context, account: String,orgName:String="") {
        val been=GetBankListHttpBeen(account,orgName)
        mechantService.getBankList(equipment = been).callBackRequest(context,object :LoadingCallBack(){
            override fun callBackSuccess(responseBeen: ResponseBeen) {
               val data=responseBeen.data
                // Every path ends in getBankListH, so the handler never receives null. It gets an
                // empty list when data is null or empty, when the data parses to null or zero
                // items, or when the request fails. For example, data ["A","B"] yields a two-item
                // list.
                if (data.isNotNullOrEmpty()){
                    // fastjson reads the data string as a JSON array of strings.
                    val datas=JSON.parseArray(data,String::class.java)
                    if (datas!=null&&datas.size>0){
                        modelHandler.getBankListH(datas)
                    }else{
                        modelHandler.getBankListH(arrayListOf())
                    }
                }else{
                    modelHandler.getBankListH(arrayListOf())
                }

            }

            override fun callBackFail(e: Throwable, msg: String) {
                modelHandler.getBankListH(arrayListOf())
            }

        })
    }

    /**
     * 可退款金额
     * @param context Context
     * @param eqSnId String
     * @param tradeNum String
     */
    fun getRefundAmount(context: Context, eqSnId: String, tradeNum: String) {
        RefundAmountHttpBeen(eqSnId, tradeNum).let {
            mechantService.getRefundAmount(merchant = it).callBackRequest(context, object : LoadingCallBack() {
                override fun callBackSuccess(responseBeen: ResponseBeen) {
                    val data = responseBeen.data
                    // A null data field is reported as "0.00", so the handler always gets an
                    // amount string to display.
                    modelHandler.getRefundAmountH(data ?: "0.00")
                }

                override fun callBackFail(e: Throwable, msg: String) {
                }

            })
        }
    }

    /**
     * 退款
     * @param context Context
     * @param eqSnId String
     * @param tradeNum String
     */
    fun getRefund(context: Context, eqSnId: String, tradeNum: String, isRefund: Boolean) {
        // The third constructor value is "1" when isRefund is true and "0" otherwise;
        // getRefundAmount leaves it out.
        RefundAmountHttpBeen(eqSnId, tradeNum, if (isRefund) "1" else "0").let {
            mechantService.postRefund(merchant = it).callBackRequest(context, object : LoadingCallBack() {
                override fun callBackSuccess(responseBeen: ResponseBeen) {
                    val data = responseBeen.data
                    modelHandler.refundAmountSuccess(true)
                }

                override fun failCodeHandle(code: String, msg: String) {
                    // Codes 0041, 0043 and 0045 each go to their own handler callback with result
                    // true. Any other failure code is shown through modelHandler.showToast.
                    when (code) {
                        "0041" ->modelHandler.refundAmountStatus_0041(code,msg, true)
                        "0043" ->modelHandler.refundAmountStatus_0043(code,msg, true)
                        "0045" ->modelHandler.refundAmountStatus_0045(code, msg, true)
                        else -> {
                            modelHandler.showToast(msg)
                        }
                    }
                }

                override fun callBackFail(e: Throwable, msg: String) {
                }

            }, true)
        }
    }

}
