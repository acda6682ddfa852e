package com.selmera.client.mvp.fragment_home

import com.selmera.client.been.HomePageDetailBeen
import com.selmera.client.been.NoticeMsgBean
import com.selmera.client.been.json.UpdateVersionBeen
import com.selmera.client.mvp.BaseMainView

interface HomeFraView : BaseMainView {

    fun getHomePageDetailView(detail: HomePageDetailBeen)

    fun getHomePageDetailFailView()

    /**
     * The amount shown as withdrawable, as a decimal string.
     */
    fun totalOrderIncome(totalOrder: String)

    /**
     * Null when there is no notice to show.
     */
    fun showNewestNotice(tip: NoticeMsgBean?)

    fun getUnreadTotalV(totalNum: String?)

    fun getRecommendCodeView(result: Boolean, code: String)

    fun upDateVersionView(versionBeen: UpdateVersionBeen)
}
