/*
 * Lists the results MeFragmentPresenter delivers to the Me screen: the recommend code, agent and
 * recommender info, the income trend and the show-trend flag.
 */
package com.selmera.client.mvp.fragment_me

import com.selmera.client.been.IncomeDataBean
import com.selmera.client.been.RecommenderBeen
import com.selmera.client.mvp.BaseMainView
import com.selmera.usemodule.been.PersonalInfoBeen

interface MeFragmentView : BaseMainView {

    fun getRecommendCodeView(result: Boolean, code: String)

    fun getPersonalInfoBeenView(infoBeen: PersonalInfoBeen)

    /**
     * Has an empty default body, so a screen that ignores the recommender may skip it.
     */
    fun getRecommenderPersonView(recommenderBeen: RecommenderBeen) {}

    fun agentIncomeTrendV(mutableList: MutableList<IncomeDataBean>)

    fun showTrendV(data: String)

}
