/*
 * Declares a password-result callback whose default body does nothing.
 */
package com.selmera.usemodule.mvp

import client.xiudian_overseas.base.mvp.handler.BaseHandler

interface BaseUseHandler : BaseHandler {

    /**
     * 修改或忘记密码请求结果
     */
    fun changePassWordBaseResult(result: Boolean) {

    }

}
