/*
 * Connects NoticeModel to NoticeView. The handler forwards list results and toast messages to the
 * view, or drops them when no view is attached. The public methods pass the context and arguments
 * straight to the model.
 */
package com.selmera.client.mvp.notic

import android.content.Context

import com.selmera.client.been.NoticeBean
import com.selmera.client.mvp.BaseMainPresenter

class NoticePresenter<T> : BaseMainPresenter<NoticeView>() {

    private val meFragmentHandler = object : NoticeHandler {
        override fun getList(list: List<NoticeBean>?) {
            getView()?.getList(list)
        }

        override fun showToast(msg: String) {
            getView()?.showToast(msg)
        }
    }
    private val meFragmentModel = createModel(NoticeModel())

    init {
        meFragmentModel.setModelHandler(meFragmentHandler)
    }

    fun setReadM(context: Context, code: String) {
        meFragmentModel.setReadM(context, code)
    }

    /**
     * The default of 1 mirrors the model's default, so the first page is fetched when no page is
     * given.
     */
    fun getlist(context: Context, page: Int = 1) {
        meFragmentModel.getlist(context, page)
    }
}
