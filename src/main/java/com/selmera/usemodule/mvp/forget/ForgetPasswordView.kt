/*
 * View callbacks for the forgot-password screen, adding the code-sent result.
 */
package com.selmera.usemodule.mvp.forget

import com.selmera.usemodule.mvp.BaseUseView

interface ForgetPasswordView : BaseUseView {

    /**
     *  忘记密码_发送验证码
     */
    fun sendForgetCodeView(result: Boolean)
}
