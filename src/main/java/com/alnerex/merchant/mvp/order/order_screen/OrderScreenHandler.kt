/*
 * Callback through which the order-screen model delivers its model-name list.
 */
package com.alnerex.merchant.mvp.order.order_screen

import com.alnerex.merchant.mvp.MerchantBaseHandler

interface OrderScreenHandler : MerchantBaseHandler {
    fun eqModelListStr(modelList: MutableList<String>)
}
