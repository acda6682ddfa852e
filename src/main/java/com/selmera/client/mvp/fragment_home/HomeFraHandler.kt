/*
 * Result callbacks the home-page model raises as its requests return; a failed or empty detail
 * load has its own callback, and the notice and unread total can arrive as null.
 */
package com.selmera.client.mvp.fragment_home

import com.selmera.client.been.HomePageDetailBeen
import com.selmera.client.been.NoticeMsgBean
import com.selmera.client.been.json.UpdateVersionBeen
import com.selmera.client.mvp.BaseMainHandler

/**
 * Callbacks from HomeFraModel; HomeFraPresenter passes each one to the matching HomeFraView method.
 */
interface HomeFraHandler : BaseMainHandler {

    fun getHomePageDetailH(detail: HomePageDetailBeen)

    fun getHomePageDetailFailH()

    fun totalOrderIncomeH(totalOrder: String)

    fun showNewestNoticeH(tip: NoticeMsgBean?)

    fun getUnreadTotalH(totalNum: String?)

    fun getRecommendCodeH(result: Boolean, code: String)

    fun upDateVersionH(versionBeen: UpdateVersionBeen)
}
