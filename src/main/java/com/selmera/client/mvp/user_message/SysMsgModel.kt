/*
 * Fetches one page of system messages and passes the parsed list to the handler in modelHandler,
 * which must be set before getMessageListM runs.
 */
package com.selmera.client.mvp.user_message

import android.content.Context

import client.xiudian_overseas.base.been.ResponseBeen
import client.xiudian_overseas.base.net.callBackRequest
import client.xiudian_overseas.base.net.call_back.LoadingCallBack

import com.alibaba.fastjson.JSON
import com.selmera.client.been.SysMsgBean
import com.selmera.client.been.json.NoticeHttpBean
import com.selmera.client.mvp.BaseMainModel

/**
 * 系统消息列表
 * ***/
class SysMsgModel : BaseMainModel<SysMsgHandler>() {

    override fun getHttp() {}

    fun getMessageListM(context: Context, page: Int = 1) {
        // page defaults to 1, and the second argument is fixed at 20 for every request.
        val pageBeen = NoticeHttpBean(page, 20)
        mainService.getMessageList(bean = pageBeen).callBackRequest(context, object : LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                val dataList = JSON.parseArray(responseBeen.data, SysMsgBean::class.java)
                modelHandler!!.getMessageListH(dataList)
            }

            override fun callBackFail(e: Throwable, msg: String) {
            }

            override fun showToastMsg(msg: String) {
                // The handler gets an empty list before the toast, so the view still receives a
                // list alongside the message.
                modelHandler!!.getMessageListH(ArrayList())
                modelHandler!!.showToast(msg)
            }
        })


    }

}
