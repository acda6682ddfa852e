/*
 * Hosts a WebView that loads one of several server pages, chosen by an integer passed in the
 * intent, while a progress bar tracks each load. initIntentData stores that integer in webStatus
 * and initView uses it to pick the URL, so the intent must be read first. Every load goes through
 * loadPage, which records the target host so MyWebviewClient can keep same-site links inside the
 * WebView. Pages reach back to this activity through a JavaScript bridge.
 */
package com.selmera.usemodule.ui.activity

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar

import androidx.annotation.RequiresApi

import client.xiudian_overseas.base.ext.paramDao
import client.xiudian_overseas.base.ext.resStr
import client.xiudian_overseas.base.net.UrlUtil

import com.selmera.usemodule.R
import com.torsavan.provider.ui.bridge.IWebBridge
import com.torsavan.provider.ui.bridge.WebAppInterface
import com.torsavan.provider.ui.web.BaseWebActivity

import kotlinx.android.synthetic.main.activity_use_web.*

import org.jetbrains.anko.find

import com.torsavan.provider.common.ConstantProUtil
import java.net.URLEncoder

class WebActivity : BaseWebActivity(), IWebBridge {
    override fun initViewInstanceState(savedInstanceState: Bundle?) {
    }

    /**
     * Stays 1 when the intent has no WebStatus extra. A value that matches no branch in initView
     * loads no page.
     */
    private var webStatus = 1
    private var progressBar1: ProgressBar? = null
    private val webClient = MyWebviewClient(this)

    override fun initLayoutView(): Int = R.layout.activity_use_web

    @RequiresApi(Build.VERSION_CODES.KITKAT)
    override fun initView() {
        progressBar1 = find<ProgressBar>(R.id.progressBar1)
        findViewById<WebView>(R.id.web).settings.let {
            webViewSetting(it)
        }
        findViewById<WebView>(R.id.web).webViewClient = webClient
        findViewById<WebView>(R.id.web).webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                // At 100 the bar is hidden. Any lower value shows it again and sets its progress,
                // so a later load brings the bar back.
                if (newProgress == 100) {
                    progressBar1?.visibility = View.GONE//加载完网页进度条消失
                } else {
                    if (progressBar1?.visibility == View.GONE)//开始加载网页时显示进度条
                        progressBar1?.visibility = View.VISIBLE
                    //设置进度值
                    progressBar1?.progress = newProgress
                }
                super.onProgressChanged(view, newProgress);
            }
        }
        // Pages call the object registered under AllianceBridge. It receives this activity as the
        // IWebBridge whose call and finishActivity are defined below.
        findViewById<WebView>(R.id.web).addJavascriptInterface(WebAppInterface(this, this), "AllianceBridge")
        when (webStatus) {
            ConstantProUtil.WEB_ABOUT -> {
                loadPage(UrlUtil.aboutUs)

            }
            ConstantProUtil.WEB_GUIDE -> {
                loadPage(UrlUtil.guide)
            }
            ConstantProUtil.WEB_AUTHORIZATION -> {
                // The token is URL-encoded before it is appended, so characters such as + or /
                // become %2B and %2F and cannot break the query.
                loadPage(UrlUtil.authorization
                        + "&authorization=" + URLEncoder.encode(paramDao.getValue("Token")))

            }
            ConstantProUtil.WEB_UPGRADE -> {
                setTitleBar(R.color.bar_color_3c3b37, false)
                loadPage(UrlUtil.upgrade)

            }
            ConstantProUtil.WEB_ADDRESS -> {
                val token = paramDao.getValue("Token")
                val urlStr = UrlUtil.baseWebUrl91 + "addresslist?authorization=" + URLEncoder.encode(token) + "&phone=android"
                loadPage(urlStr)

            }
        }

    }

    private fun loadPage(url: String?) {
        // pageHost is set before loadUrl so that links are compared against this page's host. A
        // null url leaves pageHost null, and then every link is sent out.
        webClient.pageHost = url?.let { Uri.parse(it).host }
        findViewById<WebView>(R.id.web).loadUrl(url)
    }

    override fun initIntentData(intent: Intent) {
        if (intent.hasExtra("WebStatus")) {
            webStatus = intent.getIntExtra("WebStatus", 1)
        }

    }

    /**
     * Keeps link navigation within the loaded page's own site inside the same WebView;
     * other links are handed to the app that handles them.
     */
    private class MyWebviewClient(activity: Activity) : WebViewClient() {
        var context: Activity = activity
        var pageHost: String? = null
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            // A null URL is blocked by returning true.
            val uri = Uri.parse(url ?: return true)
            val scheme = uri.scheme
            val isWeb = scheme.equals("http", ignoreCase = true) || scheme.equals("https", ignoreCase = true)
            // For example, with pageHost H, an https link on host H in any letter case returns
            // false and loads here. A link to another host, or a tel: link, is sent out.
            if (isWeb && uri.host != null && uri.host.equals(pageHost, ignoreCase = true)) {
                return false
            }
            // If no app handles the URI, the exception is swallowed and true is still returned, so
            // the tap does nothing.
            try {
                context.startActivity(Intent(Intent.ACTION_VIEW, uri))
            } catch (e: ActivityNotFoundException) {
            }
            return true
        }
    }

    override fun call() {
        val phoneNum = resStr(this, R.string.call_num)
        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phoneNum"))
        // ACTION_DIAL only opens the dialer with the call_num number filled in. The user must
        // still place the call.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }

    override fun finishActivity() {
        finish()
    }
}
