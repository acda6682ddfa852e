/*
 * Fetches the FAQ question list with useApiService.faqList() and reports the result to the
 * attached QuestionHandler. Missing or empty data and failed requests are both reported as an
 * empty list, so the handler gets a list rather than an error.
 */
package com.alnerex.use_center.mvp.person_qusetion

import android.content.Context
import client.xiudian_overseas.base.been.ResponseBeen
import client.xiudian_overseas.base.net.callBackRequest
import client.xiudian_overseas.base.net.call_back.LoadingCallBack
import com.alibaba.fastjson.JSON
import com.selmera.usemodule.been.json.QuestionBeen
import com.selmera.usemodule.mvp.BaseUseModel

class QuestionModel : BaseUseModel<QuestionHandler>() {
    /**
     * The presenter attaches the handler before calling this, because both callbacks report
     * through modelHandler.
     */
    fun getQuestionListM(context: Context) {
        useApiService.faqList().callBackRequest(
                context,
                object : LoadingCallBack() {
                    override fun callBackSuccess(responseBeen: ResponseBeen) {
                        responseBeen.data
                                .let {
                                    // A null or empty payload counts as "no questions" and is
                                    // reported as an empty list.
                                    if (it.isNullOrEmpty()) {
                                        modelHandler.questionListH(ArrayList())
                                    } else {
                                        // Non-empty data is read as JSON array text and mapped
                                        // element by element into QuestionBeen objects.
                                        val list: List<QuestionBeen> = JSON.parseArray(it, QuestionBeen::class.java)
                                        modelHandler.questionListH(list)
                                    }
                                }
                    }

                    // A failed request is reported the same way as empty data, so the view cannot
                    // tell the two apart.
                    override fun callBackFail(e: Throwable, msg: String) {
                        modelHandler.questionListH(ArrayList())
                    }
                })
    }
}
