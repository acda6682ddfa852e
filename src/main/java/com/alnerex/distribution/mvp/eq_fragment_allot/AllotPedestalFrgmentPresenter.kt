/*
 * Starts equipment-list requests and relays each model callback to the attached view. A model
 * reaches the view only through allotFragmentH, which the presenter passes to it.
 */
package com.alnerex.distribution.mvp.eq_fragment_allot

import android.content.Context

import client.xiudian_overseas.base.mvp.presenter.BasePresenter

import com.alnerex.distribution.been.json.FindEqsBeen
import com.alnerex.distribution.been.json.ListOfDeviceBeen

class AllotPedestalFrgmentPresenter : BasePresenter<AllotPedestalFrgmentView>() {

    fun findEqSnCodeListP(context: Context, model: String, keywords: String = "", page: Int = pageIndex) {
        // Each request gets its own model, so its results reach this presenter even while another
        // model's page is loading.
        createModel(AllotPedestalFrgmentModel()).apply {
            // The handler is set before the request starts so the model's callbacks have somewhere
            // to deliver results.
            setModelHandler(allotFragmentH)
            getFindEqSnCodeList(context, model, keywords, page)
        }
    }


    /**
     * Forwards use view?., so any result arriving while no view is attached is discarded rather
     * than throwing.
     */
    private val allotFragmentH = object : AllotPedestalFrgmentHandler {
        override fun allPedestalListH(allotPedestalFragmentBeen: MutableList<FindEqsBeen>) {
            view?.allPedestalListView(allotPedestalFragmentBeen)
        }

        override fun recycleDeviceResultH(result: Boolean, msg: String) {
            view?.recycleDeviceResultView(result, msg)
        }

        override fun allocationResultH(result: Boolean, msg: String) {
            view?.allocationResultH(result, msg)
        }

        override fun noSetProfitH(msg: String) {
            view?.noSetProfitH(msg)
        }

        override fun listOfDeviceListH(hisListBeen: MutableList<ListOfDeviceBeen>) {

        }

        // showToast comes from the base handler and is relayed the same way as the result
        // callbacks.
        override fun showToast(msg: String) {
            view?.showToast(msg)
        }
    }
}
