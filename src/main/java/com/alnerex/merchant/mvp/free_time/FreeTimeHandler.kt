/*
 * Callbacks FreeTimeModel invokes after a successful request: one carries the parsed list, two
 * only signal completion.
 */
package com.alnerex.merchant.mvp.free_time

import client.xiudian_overseas.base.mvp.handler.BaseHandler
import com.alnerex.merchant.been.json.FreeAccountTimeBean

interface FreeTimeHandler: BaseHandler {

    fun getCombomeallist(freelist: List<FreeAccountTimeBean>)

    fun toAccountAudit()

    fun toAccountModifiy()

}
