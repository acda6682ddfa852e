/*
 * Links the view to DropLineModel by creating the model, starting the offline-list request, and
 * routing every result through an inner handler to the attached view.
 */
package com.alnerex.merchant.mvp.drop_line

import android.content.Context

import client.xiudian_overseas.base.mvp.presenter.BasePresenter

import com.alnerex.merchant.been.json.DropLineBeen

class DropLinePresenter: BasePresenter<DropLineView>() {

    private val dropLineHandler = object : DropLineHandler {
        override fun dropLineListH(dropList: List<DropLineBeen>) {
            // The safe call drops the result when no view is attached.
            view?.dropLineListView(dropList)
        }
    }
    fun getOfflineEquipmentsP(context: Context) {
        // If createModel yields null, no request is made.
        createModel(DropLineModel())?.getOfflineEquipments(
            context
            , {
                dropLineHandler.dropLineListH(it)
            }, {
                dropLineHandler.dropLineListH(ArrayList())
            })
    }
}
