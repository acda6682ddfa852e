/*
 * Connects an order-screen model to the view. Each getAgentModelsP call creates a fresh model and
 * attaches the handler before requesting. The handler forwards the list to the view if one is
 * attached.
 */
package com.alnerex.merchant.mvp.order.order_screen

import android.content.Context

import client.xiudian_overseas.base.mvp.presenter.BasePresenter

class OrderScreenPresenter : BasePresenter<OrderScreenView>() {
    private val orderScreenHandler=object :OrderScreenHandler{
        override fun eqModelListStr(modelList: MutableList<String>) {
            view?.eqModelListStrView(modelList)
        }

    }
    fun getAgentModelsP(context: Context)=createModel(OrderScreenModel()).apply {
        modelHandler=orderScreenHandler
    }.getAgentModels(context)

}
