/*
 * Callback contract a model uses to hand a parsed order detail back to its presenter.
 */
package com.alnerex.merchant.mvp.order.order_detail

import com.alnerex.merchant.been.json.OrderDetailBeen
import com.alnerex.merchant.mvp.MerchantBaseHandler

interface OrderDetailHandler : MerchantBaseHandler {

    fun getOrderDetailBeenH(detail: OrderDetailBeen)
}
