/*
 * Callback contract through which the question model hands its fetched question list back to the
 * presenter.
 */
package com.alnerex.use_center.mvp.person_qusetion

import com.selmera.usemodule.been.json.QuestionBeen
import com.selmera.usemodule.mvp.BaseUseHandler

interface QuestionHandler : BaseUseHandler {
    fun questionListH(questionListBeen: List<QuestionBeen>)
}
