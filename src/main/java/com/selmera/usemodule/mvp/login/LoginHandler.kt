package com.selmera.usemodule.mvp.login

import com.selmera.usemodule.mvp.BaseUseHandler

/**
 *  登录接口回调
 */
interface LoginHandler : BaseUseHandler {

    /**
     * 登录结果
     */
    fun loginResultH(result: Boolean)

    /**
     * 是否进行过身份验证
     */
    fun loginResultIsAuthH(result: Boolean)
}
