/*
 * Callbacks the power-apply model uses to report success or failure.
 */
package com.alnerex.merchant.mvp.powerapply

import client.xiudian_overseas.base.mvp.handler.BaseHandler

interface PowerApplyHandler : BaseHandler {
    fun toPowerApplyScuess()
    fun toPowerApplyFaill()
}
