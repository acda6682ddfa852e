/*
 * Screen side told whether a power bank application succeeded.
 */
package com.alnerex.merchant.mvp.powerapply

import client.xiudian_overseas.base.mvp.view.IBaseView

interface PowerApplyView : IBaseView {
    fun toPowerApplyScuess()
    fun toPowerApplyFaill()

}
