/*
 * Adds a no-op default view callback for password request results.
 */
package com.selmera.usemodule.mvp

import client.xiudian_overseas.base.mvp.view.IBaseView

interface BaseUseView : IBaseView {
    /**
     * 修改或忘记密码请求结果
     */
    fun changePassWordBaseResultView(result: Boolean) {

    }

}
