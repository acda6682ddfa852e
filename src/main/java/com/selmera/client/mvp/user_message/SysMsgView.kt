/*
 * Receives the system message list the presenter forwards, which may be empty.
 */
package com.selmera.client.mvp.user_message

import client.xiudian_overseas.base.mvp.view.IBaseView

import com.selmera.client.been.SysMsgBean

/**
 * 系统消息列表
 * ***/
interface SysMsgView : IBaseView {

    fun getMessageListV(beenList: List<SysMsgBean>?)
}
