/*
 * Connects QuestionView to QuestionModel: each request creates a model, attaches the handler that
 * forwards results to the view, and then starts the fetch.
 */
package com.alnerex.use_center.mvp.person_qusetion

import android.content.Context
import com.selmera.usemodule.been.json.QuestionBeen
import com.selmera.usemodule.mvp.BaseUsePresenter

class QuestionPresenter : BaseUsePresenter<QuestionView>() {

    private val questionHandler: QuestionHandler = object : QuestionHandler {
        override fun questionListH(questionListBeen: List<QuestionBeen>) {
            // If no view is attached when the result arrives, the list is dropped.
            view?.questionListView(questionListBeen)
        }

    }

    fun getQuestionListP(context: Context) {
        createModel(QuestionModel()).apply {
            setModelHandler(questionHandler)
            getQuestionListM(context)
        }
    }
}
