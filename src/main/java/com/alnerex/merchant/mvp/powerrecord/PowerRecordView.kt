/*
 * Screen side that receives the record text or a failure.
 */
package com.alnerex.merchant.mvp.powerrecord

import client.xiudian_overseas.base.mvp.view.IBaseView

interface PowerRecordView : IBaseView{
    fun toPowerRecordFaill()
    fun toPowerRecordScuess(data : String)


}
