/*
 * Lets the presenter learn whether the forgot-password code request succeeded.
 */
package com.selmera.usemodule.mvp.forget

import com.selmera.usemodule.mvp.BaseUseHandler

interface ForgetPasswordHandler : BaseUseHandler {

    /**
     *  忘记密码_发送验证码
     */
    fun sendForgetCodeH(result: Boolean)

}
