/*
 * Shows a product detail page in a bridged WebView and reacts to navigation requests coming from
 * that page. initIntentData stores the product code from the launching intent, and initView later
 * puts it into the page URL together with the saved token, so the extra must be read before the
 * view is set up. The activity hands itself to WebAppInterface as the IWebBridge, and that
 * interface is exposed to the page's JavaScript as AllianceBridge, next to the overrides that
 * close the screen, post a tab change or open the order list. Link clicks go through a private
 * WebViewClient, and the back key is passed to the page's own script.
 */
package com.selmera.client.ui.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar

import androidx.annotation.RequiresApi

import client.xiudian_overseas.base.been.bus.PageTabChangeBus
import client.xiudian_overseas.base.ext.paramDao
import client.xiudian_overseas.base.net.UrlUtil

import com.github.lzyzsd.jsbridge.BridgeWebView
import com.selmera.client.R
import com.selmera.shop.ui.ShopOrderActivity
import com.torsavan.provider.ui.bridge.IWebBridge
import com.torsavan.provider.ui.bridge.WebAppInterface
import com.torsavan.provider.ui.web.BaseWebActivity

import java.net.URLEncoder
import java.util.HashMap

import org.greenrobot.eventbus.EventBus

@Suppress("UNREACHABLE_CODE")
class ShopDetailActivity : BaseWebActivity(),IWebBridge {

    /**
     * Product code sent as productCode in the page URL; it stays empty when the intent has no
     * ShopCode extra.
     */
    private var shopCode = ""

    override fun initViewInstanceState(savedInstanceState: Bundle?) {

    }

    override fun initLayoutView(): Int = R.layout.activity_web

    @RequiresApi(Build.VERSION_CODES.KITKAT)
    override fun initView() {
        val bridgeWebView: BridgeWebView = findViewById<BridgeWebView>(R.id.web)
        webViewSetting(bridgeWebView.settings)
        findViewById<BridgeWebView>(R.id.web).webViewClient = MyWebviewClient(this@ShopDetailActivity)
        @Suppress("DEPRECATION")
        findViewById<BridgeWebView>(R.id.web).webChromeClient = object : WebChromeClient() {

            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                // At 100 the bar is hidden; any lower value, say 40, shows the bar again if it was
                // hidden and sets its progress to 40.
                if (newProgress == 100) {
                    if (findViewById<ProgressBar>(R.id.progressBar1) != null)
                        findViewById<ProgressBar>(R.id.progressBar1).visibility = View.GONE
                } else {
                    if (findViewById<ProgressBar>(R.id.progressBar1) != null && findViewById<ProgressBar>(R.id.progressBar1).visibility == View.GONE)
                        findViewById<ProgressBar>(R.id.progressBar1)?.visibility = View.VISIBLE
                    findViewById<ProgressBar>(R.id.progressBar1)?.progress = newProgress
                }
                super.onProgressChanged(view, newProgress)
            }

            override fun onConsoleMessage(message: String?,
                                          lineNumber: Int, sourceID: String?) {
                // Page console output goes to logcat under this tag, so the page script can be
                // debugged from the device log.
                Log.d("MyApplication", "$message -- From line $lineNumber of $sourceID")
            }
        }
        findViewById<BridgeWebView>(R.id.web).addJavascriptInterface(WebAppInterface(this@ShopDetailActivity,this), "AllianceBridge")

        val token = paramDao.getValue("Token")
        // The token is URL-encoded because it travels as a query parameter, while shopCode is
        // appended as is.
        findViewById<BridgeWebView>(R.id.web).loadUrl(UrlUtil.baseWebUrl91+"goodsdetail?authorization=" + URLEncoder.encode(token) + "&productCode=" + this.shopCode + "&phone=android")

    }

    override fun initIntentData(intent: Intent) {
        if (intent.hasExtra("ShopCode")) {
            this.shopCode = intent.getStringExtra("ShopCode") ?: ""
        }
    }

    override fun call() {
        // Explicitly picks the default implementation declared in IWebBridge.
        super<IWebBridge>.call()
    }

    override fun goHomePage() {
        // Closes this screen and then posts a PageTabChangeBus event on the default EventBus for
        // whichever subscriber handles the tab change.
        finish()
        EventBus.getDefault().post(PageTabChangeBus())
    }

    override fun goShopList() {
        finish()
    }

    override fun goOrderList() {

        val intent = Intent(this,
                ShopOrderActivity::class.java)

        startActivity(intent)
    }

    override fun finishActivity() {
        finish()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // When the page has history, Back runs the page's back() script and the key is consumed;
        // otherwise the default key handling applies.
        if (keyCode == KeyEvent.KEYCODE_BACK && findViewById<BridgeWebView>(R.id.web) != null && findViewById<BridgeWebView>(R.id.web).canGoBack()) {
            findViewById<BridgeWebView>(R.id.web).loadUrl("javascript:back();")
            return true
        }
        return super.onKeyDown(keyCode, event)
    }


    private class MyWebviewClient(var context: Activity)
        :
            WebViewClient() {

        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            @Suppress("NAME_SHADOWING") var url = url
            // WeChat Pay links are handed over to the WeChat app
            if (url!!.startsWith("weixin://wap/pay?")) {
                val ii = Intent()
                ii.action = Intent.ACTION_VIEW
                ii.data = Uri.parse(url)

                context.startActivity(ii)
                return true
            }
            val extraHeaders = HashMap<String, String>()
            extraHeaders["Referer"] = "http://web.example"
            // Every other URL is loaded again in the same view with a Referer header, and
            // returning true tells WebView not to load it itself.
            view?.loadUrl(url, extraHeaders)
            return true
        }

    }


}
