/*
 * Holds a nullable title and content, plus isShowContent, which starts false.
 */
package com.selmera.usemodule.been.json

class QuestionBeen {
    var title: String? = null
    var content: String? = null
    var isShowContent: kotlin.Boolean = false
}
