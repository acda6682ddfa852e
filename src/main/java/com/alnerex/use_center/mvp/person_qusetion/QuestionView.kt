/*
 * Screen contract that receives the question list forwarded by the presenter.
 */
package com.alnerex.use_center.mvp.person_qusetion

import com.selmera.usemodule.been.json.QuestionBeen
import com.selmera.usemodule.mvp.BaseUseView

interface QuestionView : BaseUseView {
    fun questionListView(questionListBeen: List<QuestionBeen>)
}
