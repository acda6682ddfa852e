/*
 * Actions a web page can request; implementers must provide finishActivity, and the others do
 * nothing unless overridden.
 */
package com.torsavan.provider.ui.bridge

interface IWebBridge {
    /**
     * 回到首页
     */
    fun goHomePage() {}

    fun goShopList() {}

    fun goOrderList() {}

    /**
     * 关闭当前页面
     */
    fun finishActivity()

    fun call() {}
}
