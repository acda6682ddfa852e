/*
 * Screen side that receives the model-name list for display.
 */
package com.alnerex.merchant.mvp.order.order_screen

import client.xiudian_overseas.base.mvp.view.IBaseView

interface OrderScreenView : IBaseView {
    fun eqModelListStrView(modelList: MutableList<String>)
}
