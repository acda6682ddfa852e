/*
 * Callbacks the merchant model uses to report request results back to its handler. Every method
 * has an empty default body, so an implementer overrides only the outcomes it shows and ignores
 * the rest.
 */
package com.alnerex.merchant.mvp

import client.xiudian_overseas.base.mvp.handler.BaseHandler

interface MerchantBaseHandler : BaseHandler {
    fun unbindEquipmentResult(result: Boolean) {}
    fun getRefundAmountH(amount: String) {}

    //未申请退款
    fun refundAmountStatus_0041(code: String, msg: String, result: Boolean) {}

    //已申请退款
    fun refundAmountStatus_0043(code: String, msg: String, result: Boolean) {}

    //已退款
    fun refundAmountStatus_0045(code: String, msg: String, result: Boolean) {}

    fun refundAmountSuccess(result: Boolean) {}

    fun getBankListH(bankList: MutableList<String>){}
    fun dataIsEmpty(){}

}
