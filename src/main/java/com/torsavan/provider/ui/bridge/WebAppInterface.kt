/*
 * Exposes methods to page JavaScript, each forwarding unchanged to iWebBridge; the activity is
 * held but unused here. WebView invokes these methods on a background thread, not the main thread.
 */
package com.torsavan.provider.ui.bridge

import android.app.Activity
import android.webkit.JavascriptInterface

/** Instantiate the interface and set the context  */
class WebAppInterface(
 var activity: Activity,
 var iWebBridge: IWebBridge) {
  /** 回到首页 */
  @JavascriptInterface
  fun goHomePage() { iWebBridge.goHomePage() }
 @JavascriptInterface
 fun goShopList() {iWebBridge.goShopList()}
  @JavascriptInterface
  fun goOrderList() { iWebBridge.goOrderList() }
   /** 关闭当前页面 */
  @JavascriptInterface
  fun finishActivity() { iWebBridge.finishActivity() }

 @JavascriptInterface
 fun call() { iWebBridge.call() }
}
