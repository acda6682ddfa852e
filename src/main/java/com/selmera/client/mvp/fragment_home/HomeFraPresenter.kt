/*
 * Links the home fragment's view to HomeFraModel in both directions. Each public method passes its
 * arguments unchanged to the matching model method. Replies travel back through homeFraHandler, an
 * anonymous HomeFraHandler kept in a field and set on the model in init. Because the handler reads
 * the view only when a reply arrives, a view that was detached in the meantime simply receives
 * nothing.
 */
package com.selmera.client.mvp.fragment_home

import android.content.Context

import com.selmera.client.been.HomePageDetailBeen
import com.selmera.client.been.NoticeMsgBean
import com.selmera.client.been.json.UpdateVersionBeen
import com.selmera.client.mvp.BaseMainPresenter

class HomeFraPresenter : BaseMainPresenter<HomeFraView>() {

    /**
     * Assigned exactly once, in init, which is why the val needs no initializer here.
     */
    private val homeFraModel: HomeFraModel
    /**
     * Each callback forwards to the view only while one is attached.
     */
    private val homeFraHandler = object : HomeFraHandler {
        override fun getHomePageDetailH(detail: HomePageDetailBeen) {
            view?.getHomePageDetailView(detail)
        }

        override fun getHomePageDetailFailH() {
            view?.getHomePageDetailFailView()
        }

        override fun totalOrderIncomeH(totalOrder: String) {
            view?.totalOrderIncome(totalOrder)
        }

        override fun showNewestNoticeH(tip: NoticeMsgBean?) {
            view?.showNewestNotice(tip)
        }

        override fun getUnreadTotalH(totalNum: String?) {
            view?.getUnreadTotalV(totalNum)
        }

        override fun getRecommendCodeH(result: Boolean, code: String) {
            view?.getRecommendCodeView(result, code)
        }

        override fun upDateVersionH(versionBeen: UpdateVersionBeen) {
            view?.upDateVersionView(versionBeen)
        }

        // getShareLinkH and showToast are not declared in HomeFraHandler itself; they come from
        // BaseMainHandler, which it extends.
        override fun getShareLinkH(link: String) {
            view?.getShareLinkView(link)
        }

        override fun showToast(msg: String) {
            view?.showToast(msg)
        }
    }

    /**
     * Stays below homeFraHandler, so the handler is built before it is handed to the model.
     */
    init {
        // The new model goes through createModel from the base presenter, and the returned
        // instance is the one kept and given the handler.
        homeFraModel = createModel(HomeFraModel())
        homeFraModel.modelHandler = homeFraHandler
    }

    /**
     * 检查版本
     */
    fun applicationVersionP(context: Context) {
        // Each method from here on forwards to the model and returns nothing; its result arrives
        // later through the handler.
        homeFraModel.applicationVersionM(context)
    }

    /**
     * 首页余额
     */
    fun getHomePageDetailsP(context: Context) {
        homeFraModel.getHomePageDetailsM(context)
    }

    /**
     * 订单总收益
     */
    fun getHomeTotalOrderIncomeP(context: Context) {
        homeFraModel.getHomeTotalOrderIncomeM(context)
    }

    /**
     * 未读消息数
     */
    fun getUnreadTotalP(context: Context) {
        homeFraModel.getUnreadTotalM(context)
    }

    /**
     * 最新公告
     */
    fun getNewestNotice(context: Context) {
        homeFraModel.getNewestNoticeM(context)
    }

    /**
     * 公告已读
     */
    fun readNotice(context: Context, code: String) {
        homeFraModel.readNoticeM(context, code)
    }

    /**
     * 获取推荐码
     */
    fun recommendCodeP(context: Context) {
        homeFraModel.recommendCodeM(context)
    }

    /**
     * 获取分享链接
     */
    fun getAgentShareLinkP(context: Context) {
        homeFraModel.getAgentShareLinkM(context)
    }
}
