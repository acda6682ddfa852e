/*
 * Connects the free-time screen to FreeTimeModel. Callers go through the three request methods,
 * and results come back through the anonymous FreeTimeHandler, whose methods each map to one
 * FreeTimeView success method. The view is looked up with getView()? when a result arrives, so a
 * result that arrives with no view attached is dropped.
 */
package com.alnerex.merchant.mvp.free_time

import android.content.Context
import client.xiudian_overseas.base.mvp.presenter.BasePresenter
import com.alnerex.merchant.been.json.FreeAccountTimeBean

class FreeTimePresenter : BasePresenter<FreeTimeView>(){

    private val freeTimeModel = createModel(FreeTimeModel())
    /**
     * This is declared after freeTimeModel and before init, and Kotlin runs initializers in
     * textual order, so both values exist when init registers the handler.
     */
    private val freeTimeHandler = object : FreeTimeHandler {
        override fun getCombomeallist(freelist: List<FreeAccountTimeBean>) {
            this@FreeTimePresenter.getView()?.getCombomeallistSucess(freelist)
        }

        override fun toAccountAudit() {
            this@FreeTimePresenter.getView()?.toAccountAuditSucess()
        }

        override fun toAccountModifiy() {
            this@FreeTimePresenter.getView()?.toAccountModifiySucess()
        }
    }

    init {
        freeTimeModel.setModelHandler(freeTimeHandler)
    }

    /**
     * These are thin passthroughs with no return value; results arrive later through
     * freeTimeHandler.
     */
    fun getfreeCombomlist(
        context: Context,
        page: Int,
        model: String
    ){

        freeTimeModel.getCombomeallist(context, page, model)

    }

    fun toAccountAudit(
        context: Context,
        status: Int,
        schemeId: String,//方案ID
        id: String
    ) {
        freeTimeModel.getAccountAudit(context, status, schemeId, id)
    }

    fun toAccountModify(
        context: Context,
        status: Int,
        schemeId: String,//方案ID
        id: String
    ) {
        freeTimeModel.getAccountModify(context, status, schemeId, id)
    }

}
