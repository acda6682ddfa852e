/*
 * Callbacks through which RegisterModel reports SMS-code and registration outcomes upward.
 */
package com.selmera.usemodule.mvp.register

import com.selmera.usemodule.mvp.BaseUseHandler

interface RegisterHandler : BaseUseHandler {
    fun sendSmsCodeResultH(result: Boolean)
    fun registerResultH(result: Boolean)
}
