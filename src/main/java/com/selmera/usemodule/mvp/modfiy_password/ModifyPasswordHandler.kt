/*
 * Callback contract the password model uses to report the outcome of its SMS code request.
 */
package com.selmera.usemodule.mvp.modfiy_password

import com.selmera.usemodule.mvp.BaseUseHandler

interface ModifyPasswordHandler : BaseUseHandler {

    fun sendSMSCodeResultH(result: Boolean)

}
