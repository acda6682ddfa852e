/*
 * Connects the frozen-list request to the view. understandFrozenP builds an anonymous handler that
 * forwards each outcome to the view if one is attached. It then runs the model with lambdas that
 * route every result into that handler. Non-empty lists reach understandFrozenView, while empty
 * results and failed requests both end in dataIsEmptyView.
 */
package com.alnerex.merchant.mvp.withdrawal.frozen

import android.content.Context
import client.xiudian_overseas.base.mvp.presenter.BasePresenter
import com.alnerex.merchant.been.json.UnderstandFrozenBeen

class UnderstandFrozenPresenter : BasePresenter<UnderstandFrozenView>() {

    /**
     * 获取冻结列表
     */
    fun understandFrozenP(context: Context) {
        val handler = object : UnderstandFrozenHandler {
            override fun understandFrozenH(eqTypeList: List<UnderstandFrozenBeen>) {
                // The safe call means a result that arrives after the view is detached is dropped.
                view?.understandFrozenView(eqTypeList)
            }

            override fun dataIsEmpty() {
                view?.dataIsEmptyView()
            }

            override fun singleHandler(msg: String, isSingleLogin: Boolean) {
                view?.singleView(msg, isSingleLogin)
            }
        }
        (createModel(UnderstandFrozenModel())).getFrozenList(
            context,
            { it ->
                if (it.size > 0) {
                    handler.understandFrozenH(it)
                } else {
                    handler.dataIsEmpty()
                }
            },
            {
                // A failed request is shown as empty data, and its message is not used here.
                handler.dataIsEmpty()
            },
            { msg, single ->
                handler.singleHandler(msg, single)
            })
    }
}
