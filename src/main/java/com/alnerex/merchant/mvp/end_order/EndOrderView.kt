/*
 * Screen contract: receives whether closing succeeded and the pre-close amounts, plus toasts
 * declared by the base view.
 */
package com.alnerex.merchant.mvp.end_order

import client.xiudian_overseas.base.mvp.view.IBaseView

import com.alnerex.merchant.been.json.GetAmountCloseBeen

interface EndOrderView : IBaseView {

    /**
     * 结束订单结果
     */
    fun closeOrderView(result: Boolean)

    /**
     * 结束订单前的结果
     */
    fun getAmountCloseBeenView(getAmountCloseBeen: GetAmountCloseBeen)
}
