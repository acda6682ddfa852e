/*
 * Loads notices twenty per page and marks single notices as read, reporting results to the model
 * handler. A non-null list carries parsed notices. Null means there was no data or the server sent
 * a message, and that message is also shown as a toast.
 */
package com.selmera.client.mvp.notic

import android.content.Context

import client.xiudian_overseas.base.been.ResponseBeen
import client.xiudian_overseas.base.ext.isNotNullOrEmpty
import client.xiudian_overseas.base.net.callBackRequest
import client.xiudian_overseas.base.net.call_back.LoadingCallBack

import com.alibaba.fastjson.JSON
import com.selmera.client.been.NoticeBean
import com.selmera.client.been.json.NoticeHttpBean
import com.selmera.client.mvp.BaseMainModel

class NoticeModel : BaseMainModel<NoticeHandler>() {

    /**
     * page defaults to 1, and the page size is fixed at 20 rows.
     */
    fun getlist(context: Context, page: Int = 1) {
        NoticeHttpBean(page = page, rows = 20).apply {
            mainService.getlist(bean = this).callBackRequest(context, object : LoadingCallBack() {
                override fun callBackSuccess(responseBeen: ResponseBeen) {
                    // Unlike the shop model, empty or missing data produces null rather than an
                    // empty list, so the view must handle null.
                    if (isNotNullOrEmpty(responseBeen.getData())) {
                        JSON.parseArray(responseBeen.getData(), NoticeBean::class.java).apply {
                            modelHandler.getList(this)
                        }
                    } else {
                        modelHandler.getList(null)
                    }
                }

                // A server message first clears the list with null and then shows the text.
                override fun showToastMsg(msg: String) {
                    modelHandler.getList(null)
                    modelHandler.showToast(msg)
                }

                // Failures are deliberately ignored here
                override fun callBackFail(e: Throwable, msg: String) {
                }

            })
        }
    }

    /**
     * A successful call reports nothing to the handler. Only a server message reaches it, as a
     * null list followed by a toast.
     */
    fun setReadM(context: Context, code: String) {
        mainService.setRead(code = code).callBackRequest(context, object : LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {
            }

            override fun showToastMsg(msg: String) {
                modelHandler.getList(null)
                modelHandler.showToast(msg)
            }

            // Failures are deliberately ignored here
            override fun callBackFail(e: Throwable, msg: String) {
            }

        }, true)
    }
}
