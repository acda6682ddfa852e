/*
 * Callback through which the notice model returns a list, possibly null.
 */
package com.selmera.client.mvp.notic

import com.selmera.client.been.NoticeBean
import com.selmera.client.mvp.BaseMainHandler

interface NoticeHandler : BaseMainHandler {

    fun getList(list: List<NoticeBean>?)
}
