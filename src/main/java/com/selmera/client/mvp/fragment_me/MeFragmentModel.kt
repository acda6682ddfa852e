/*
 * Issues the Me screen's network requests and turns each response into handler calls. Each method
 * passes a mainService call, a Context and a LoadingCallBack to callBackRequest. The callback
 * reads responseBeen.data, parses it with fastjson where needed, and hands the result to
 * modelHandler. MeFragmentPresenter sets modelHandler in its init block, before any request can
 * run.
 */
package com.selmera.client.mvp.fragment_me

import android.content.Context

import client.xiudian_overseas.base.been.ResponseBeen
import client.xiudian_overseas.base.ext.isNotNullOrEmpty
import client.xiudian_overseas.base.net.callBackRequest
import client.xiudian_overseas.base.net.call_back.LoadingCallBack

import com.alibaba.fastjson.JSON
import com.selmera.client.been.IncomeDataBean
import com.selmera.client.been.RecommenderBeen
import com.selmera.client.been.json.IncomeTrendHttpBean
import com.selmera.client.mvp.BaseMainModel
import com.selmera.usemodule.been.PersonalInfoBeen

class MeFragmentModel : BaseMainModel<MeFragmentHandler>() {

    /**
     * 获取推荐码
     */
    fun recommendCodeM(context: Context) {
        // The trailing true is the loading argument, the same one getAgentInfo exposes as a
        // parameter.
        callBackRequest(
            mainService.recommendCode(),
            context,
            object : LoadingCallBack() {
                override fun callBackSuccess(responseBeen: ResponseBeen) {
                    val data = responseBeen.data
                    if (data.isNotNullOrEmpty()) {
                        modelHandler.getRecommendCodeH(true, data ?: "")
                    } else {
                        // Null or empty data lands here, and a null becomes "", so the view gets
                        // (false, "") and should test the flag rather than the string.
                        modelHandler.getRecommendCodeH(false, data ?: "")
                    }
                }

                override fun showToastMsg(msg: String) {
                    modelHandler.showToast(msg)
                }

                // Failures reach no handler method, so the view receives no reply for this
                // request.
                override fun callBackFail(e: Throwable, msg: String) {
                }
            }, true
        )
    }

    /**
     * 获取推荐人个人信息
     */
    fun getParentInfoM(context: Context) {
        callBackRequest(
            mainService.getParentInfo(),
            context,
            object : LoadingCallBack() {
                override fun callBackSuccess(responseBeen: ResponseBeen) {
                    val data = responseBeen.data
                    // Empty data skips the callback entirely, so the view gets no RecommenderBeen.
                    if (data.isNotNullOrEmpty()) {
                        val recommenderBeen = JSON.parseObject(data, RecommenderBeen::class.java)
                        modelHandler.getRecommenderPersonH(recommenderBeen)
                    }
                }

                override fun showToastMsg(msg: String) {
                    modelHandler.showToast(msg)
                }

                override fun callBackFail(e: Throwable, msg: String) {
                }
            }, true
        )
    }

    /**
     * 获取个人信息
     */
    fun getAgentInfo(context: Context, loading: Boolean = true) {
        callBackRequest(
            mainService.getAgentInfo(),
            context,
            object : LoadingCallBack() {
                override fun callBackSuccess(responseBeen: ResponseBeen) {
                    val data = responseBeen.data
                    if (data.isNotNullOrEmpty()) {
                        val infoBeen = JSON.parseObject(data, PersonalInfoBeen::class.java)
                        modelHandler.getPersonalInfoBeenH(infoBeen)
                    }
                }

                override fun showToastMsg(msg: String) {
                    modelHandler.showToast(msg)
                }

                override fun callBackFail(e: Throwable, msg: String) {
                }
            }, loading
        )
    }

    /**
     * 获取分享链接
     */
    fun getAgentShareLinkM(context: Context) {
        getAgentShareLinkBase(context)
    }

    /**
     * 代理人收入趋势
     */
    fun agentIncomeTrendM(context: Context, type: Int) {
        val incomeTrendHttpBean = IncomeTrendHttpBean(type)
        callBackRequest(
            mainService.agentIncomeTrend(bean = incomeTrendHttpBean),
            context,
            object : LoadingCallBack() {
                override fun callBackSuccess(responseBeen: ResponseBeen) {
                    val parseArray =
                        JSON.parseArray(responseBeen.data, IncomeDataBean::class.java)
                    // A null parse result is replaced by an empty list, so agentIncomeTrendH
                    // always gets a non-null list.
                    modelHandler.agentIncomeTrendH(parseArray ?: arrayListOf<IncomeDataBean>())
                }

                override fun callBackFail(e: Throwable, msg: String) {
                    // Failure also reports an empty list, so the view cannot tell a failed request
                    // from a period with no income data.
                    val list = arrayListOf<IncomeDataBean>()
                    modelHandler.agentIncomeTrendH(list)
                }
            }, true
        )
    }

    /**
     * 是否展示业绩
     */
    fun showTrendM(context: Context) {
        callBackRequest(
            mainService.showTrend(),
            context,
            object : LoadingCallBack() {
                override fun callBackSuccess(responseBeen: ResponseBeen) {
                    // The data is read as a JSON string value, and a null result is passed on as
                    // "".
                    val data = JSON.parseObject(responseBeen.data, String::class.java)
                    modelHandler.showTrendH(data ?: "")
                }

                // Unlike the other requests, the failure message goes to the toast here, and no
                // showToastMsg override is supplied.
                override fun callBackFail(e: Throwable, msg: String) {
                    modelHandler.showToast(msg)
                }
            }
        )
    }

}
