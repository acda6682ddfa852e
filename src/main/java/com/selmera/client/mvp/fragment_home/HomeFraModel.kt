/*
 * Runs the home screen's network requests through mainService and reports each reply to
 * modelHandler, the HomeFraHandler the presenter sets right after creating the model. Each request
 * goes through callBackRequest with an anonymous LoadingCallBack. JSON replies are parsed with
 * fastjson into bean classes, while the order income and unread count pass through as plain
 * strings. Failures are dropped, except for the home-page detail load, which reports every failing
 * route. The final argument to callBackRequest is true only for the recommend code request.
 */
package com.selmera.client.mvp.fragment_home

import android.content.Context

import client.xiudian_overseas.base.been.ResponseBeen
import client.xiudian_overseas.base.ext.isNotNullOrEmpty
import client.xiudian_overseas.base.net.callBackRequest
import client.xiudian_overseas.base.net.call_back.LoadingCallBack

import com.alibaba.fastjson.JSON
import com.selmera.client.been.HomePageDetailBeen
import com.selmera.client.been.NoticeMsgBean
import com.selmera.client.been.json.UpdateVersionBeen
import com.selmera.client.mvp.BaseMainModel

class HomeFraModel : BaseMainModel<HomeFraHandler>() {

    /**
     * 检查版本
     */
    fun applicationVersionM(context: Context) {
        // Only a non-empty reply reaches the handler; an empty reply or a failure leaves the view
        // as it was.
        mainService.applicationVersion().callBackRequest(context, object : LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                val data = responseBeen.data
                if (data.isNotNullOrEmpty()) {
                    modelHandler.upDateVersionH(JSON.parseObject(data, UpdateVersionBeen::class.java))
                }
            }

            override fun callBackFail(e: Throwable, msg: String) {
            }
        }, false)
    }

    /**
     * 首页余额
     */
    fun getHomePageDetailsM(context: Context) {
        // Every outcome reaches the handler: parsed details for non-empty data, and
        // getHomePageDetailFailH for empty data, a toast message or a failure.
        mainService.getHomePageDetails().callBackRequest(context, object : LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                val data = responseBeen.data
                if (data.isNotNullOrEmpty()) {
                    modelHandler.getHomePageDetailH(JSON.parseObject(data, HomePageDetailBeen::class.java))
                } else {
                    modelHandler.getHomePageDetailFailH()
                }
            }

            // Marks the load failed before the message goes to the view as a toast.
            override fun showToastMsg(msg: String) {
                modelHandler.getHomePageDetailFailH()
                modelHandler.showToast(msg)
            }

            // The refresh animation is ended on failure too.
            override fun callBackFail(e: Throwable, msg: String) {
                modelHandler.getHomePageDetailFailH()
            }
        }, false)
    }

    /**
     * 订单总收益
     */
    fun getHomeTotalOrderIncomeM(context: Context) {
        mainService.getHomeTotalAmount().callBackRequest(context, object : LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                val data = responseBeen.data
                if (data.isNotNullOrEmpty()) {
                    // The amount goes on as the raw string; the non-null assertion leans on the
                    // isNotNullOrEmpty check just above.
                    modelHandler.totalOrderIncomeH(data!!)
                }
            }

            override fun callBackFail(e: Throwable, msg: String) {
            }
        }, false)
    }

    /**
     * 未读消息数
     */
    fun getUnreadTotalM(context: Context) {
        mainService.getUnreadTotal().callBackRequest(context, object : LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                // No emptiness check here: the data is passed on as it is, null included.
                modelHandler.getUnreadTotalH(responseBeen.data)
            }

            override fun callBackFail(e: Throwable, msg: String) {
            }
        }, false)
    }

    /**
     * 最新公告
     */
    fun getNewestNoticeM(context: Context) {
        mainService.getNewestNotice().callBackRequest(context, object : LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                val data = responseBeen.data
                // An empty reply becomes a null notice, which the view takes as nothing to show.
                if (data.isNotNullOrEmpty()) {
                    modelHandler.showNewestNoticeH(JSON.parseObject(data, NoticeMsgBean::class.java))
                } else {
                    modelHandler.showNewestNoticeH(null)
                }
            }

            override fun callBackFail(e: Throwable, msg: String) {
            }
        }, false)
    }

    /**
     * 公告已读
     */
    fun readNoticeM(context: Context, code: String) {
        // The notice is identified by its code; success and failure are both ignored.
        mainService.readNotice(adCode = code).callBackRequest(context, object : LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {
            }

            override fun callBackFail(e: Throwable, msg: String) {
            }
        }, false)
    }

    /**
     * 获取推荐码
     */
    fun recommendCodeM(context: Context) {
        mainService.recommendCode().callBackRequest(context, object : LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                val data = responseBeen.data
                // result is true only for non-empty data, and code falls back to an empty string
                // when data is null, so a null reply gives false with an empty code.
                modelHandler.getRecommendCodeH(data.isNotNullOrEmpty(), data ?: "")
            }

            override fun showToastMsg(msg: String) {
                modelHandler.showToast(msg)
            }

            override fun callBackFail(e: Throwable, msg: String) {
            }
        }, true)
    }

    /**
     * 获取分享链接
     */
    fun getAgentShareLinkM(context: Context) {
        getAgentShareLinkBase(context)
    }
}
