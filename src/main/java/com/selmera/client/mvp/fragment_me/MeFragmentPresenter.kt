/*
 * Connects MeFragmentView to MeFragmentModel. Each public method forwards to the matching model
 * request, and an anonymous handler passes the model's results back to the view. The presenter
 * creates the model through createModel and wires the handler into it at construction.
 */
package com.selmera.client.mvp.fragment_me

import android.content.Context

import com.selmera.client.been.IncomeDataBean
import com.selmera.client.been.RecommenderBeen
import com.selmera.client.mvp.BaseMainPresenter
import com.selmera.usemodule.been.PersonalInfoBeen

class MeFragmentPresenter : BaseMainPresenter<MeFragmentView>() {

    private val meFragmentModel: MeFragmentModel
    /**
     * Every forward uses view?., so a result that arrives while no view is attached is dropped
     * instead of throwing.
     */
    private val meFragmentHandler = object : MeFragmentHandler {
        override fun getRecommenderPersonH(recommenderBeen: RecommenderBeen) {
            view?.getRecommenderPersonView(recommenderBeen)
        }

        override fun getPersonalInfoBeenH(infoBeen: PersonalInfoBeen) {
            view?.getPersonalInfoBeenView(infoBeen)
        }

        override fun getRecommendCodeH(result: Boolean, code: String) {
            view?.getRecommendCodeView(result, code)
        }

        // getShareLinkH and showToast are not declared in MeFragmentHandler, so they come from
        // BaseMainHandler.
        override fun getShareLinkH(link: String) {
            view?.getShareLinkView(link)
        }

        override fun agentIncomeTrendH(mutableList: MutableList<IncomeDataBean>) {
            view?.agentIncomeTrendV(mutableList)
        }

        override fun showTrendH(data: String) {
            view?.showTrendV(data)
        }

        override fun showToast(msg: String) {
            view?.showToast(msg)
        }
    }

    /**
     * Property initializers run in declaration order, so meFragmentHandler already exists here and
     * is wired in before any request method can run.
     */
    init {
        meFragmentModel = createModel(MeFragmentModel())
        meFragmentModel.modelHandler = meFragmentHandler
    }

    /**
     * 获取推荐码
     */
    fun recommendCodeM(context: Context) {
        meFragmentModel.recommendCodeM(context)
    }

    /**
     * 获取推荐人个人信息
     */
    fun getParentInfoP(context: Context) {
        meFragmentModel.getParentInfoM(context)
    }

    /**
     * 获取个人信息
     */
    fun getAgentInfo(context: Context) {
        // Leaves loading at the model's default of true.
        meFragmentModel.getAgentInfo(context)
    }

    /**
     * 获取个人信息
     */
    fun getAgentInfo(context: Context, loading: Boolean) {
        meFragmentModel.getAgentInfo(context, loading)
    }

    /**
     * 获取分享链接
     */
    fun getAgentShareLinkP(context: Context) {
        meFragmentModel.getAgentShareLinkM(context)
    }

    /**
     * 代理人收入趋势
     */
    fun agentIncomeTrendP(context: Context, type: Int) {
        meFragmentModel.agentIncomeTrendM(context, type)
    }

    /**
     * 是否展示业绩
     */
    fun showTrendP(context: Context) {
        meFragmentModel.showTrendM(context)
    }

}
