/*
 * Screen callbacks receiving the Boolean outcome of the SMS-code and register requests.
 */
package com.selmera.usemodule.mvp.register

import com.selmera.usemodule.mvp.BaseUseView

interface RegisterView : BaseUseView {
    fun sendSmsCodeResultView(result: Boolean)

    fun registerResultView(result: Boolean)


}
