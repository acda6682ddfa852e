/*
 * Declares the callbacks MeFragmentModel invokes when its requests finish. MeFragmentPresenter
 * implements them by forwarding each value to MeFragmentView, and the recommend code arrives with
 * a success flag.
 */
package com.selmera.client.mvp.fragment_me

import com.selmera.client.been.IncomeDataBean
import com.selmera.client.been.RecommenderBeen
import com.selmera.client.mvp.BaseMainHandler
import com.selmera.usemodule.been.PersonalInfoBeen

interface MeFragmentHandler : BaseMainHandler {

    fun getRecommenderPersonH(recommenderBeen: RecommenderBeen)

    fun getPersonalInfoBeenH(infoBeen: PersonalInfoBeen)

    fun getRecommendCodeH(result: Boolean, code: String)

    fun agentIncomeTrendH(mutableList: MutableList<IncomeDataBean>)

    fun showTrendH(data: String)

}
