/*
 * Declares the callback through which the model hands back system message lists.
 */
package com.selmera.client.mvp.user_message

import com.selmera.client.been.SysMsgBean
import com.selmera.client.mvp.BaseMainHandler

/**
 * 系统消息列表
 ***/
interface SysMsgHandler : BaseMainHandler {

    fun getMessageListH(beenList: List<SysMsgBean>?)
}
