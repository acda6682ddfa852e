/*
 * Callbacks through which the model reports a record request's outcome.
 */
package com.alnerex.merchant.mvp.powerrecord

import client.xiudian_overseas.base.mvp.handler.BaseHandler

interface PowerRecordHandler : BaseHandler {
    fun  toPowerRecordFaill()
    fun toPowerRecordScuess(data : String)


}
