/*
 * Connects SysMsgModel to SysMsgView: getMessageListP builds a model, assigns the forwarding
 * handler before requesting, and that handler passes each list on to the view.
 */
package com.selmera.client.mvp.user_message

import android.content.Context

import client.xiudian_overseas.base.mvp.presenter.BasePresenter

import com.selmera.client.been.SysMsgBean

/**
 * 系统消息列表
 * ***/
class SysMsgPresenter : BasePresenter<SysMsgView>() {

    private val userMessageHandler = object : SysMsgHandler {


        override fun getMessageListH(beenList: List<SysMsgBean>?) {
            // If no view is attached, the list is dropped.
            view?.getMessageListV(beenList)
        }

    }

    fun getMessageListP(context: Context, page: Int = 1) {
        val createModel = createModel(SysMsgModel())
        createModel.modelHandler = userMessageHandler
        createModel.getMessageListM(context, page)
    }

}
