/*
 * Success callbacks the free-time screen implements; FreeTimePresenter calls each from the
 * matching FreeTimeHandler method.
 */
package com.alnerex.merchant.mvp.free_time

import client.xiudian_overseas.base.mvp.view.IBaseView
import com.alnerex.merchant.been.json.FreeAccountTimeBean

interface FreeTimeView : IBaseView {
    fun getCombomeallistSucess(freelist: List<FreeAccountTimeBean>)

    fun toAccountAuditSucess()

    fun toAccountModifiySucess()
}
