/*
 * Callback contract the model reports to: whether closing succeeded, the parsed pre-close amounts,
 * and inherited toast messages.
 */
package com.alnerex.merchant.mvp.end_order

import com.alnerex.merchant.been.json.GetAmountCloseBeen
import com.alnerex.merchant.mvp.MerchantBaseHandler

interface EndOrderHandler : MerchantBaseHandler {

    /**
     * 结束订单结果
     */
    fun closeOrderH(result: Boolean)

    /**
     * 结束订单前的结果
     */
    fun getAmountCloseBeenH(getAmountCloseBeen: GetAmountCloseBeen)
}
