/*
 * Screen-side contract that receives the result of the SMS code request.
 */
package com.selmera.usemodule.mvp.modfiy_password

import com.selmera.usemodule.mvp.BaseUseView

interface ModifyPasswordView : BaseUseView {
    fun sendSMSCodeResultView(result: Boolean)
}
