/*
 * View callbacks for the login screen: the login outcome and, after success, the stored isAuth
 * flag.
 */
package com.selmera.usemodule.mvp.login

import com.selmera.usemodule.mvp.BaseUseView

interface LoginView : BaseUseView {

    /**
     * 登录结果回调
     */
    fun loginResultView(result: Boolean)

    /**
     * 是否进行过身份验证
     */
    fun loginResultIsAuthView(result: Boolean)
}
