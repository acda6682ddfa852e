package com.torsavan.provider.ui.web

import android.webkit.WebSettings
import client.xiudian_overseas.base.ui.BaseActivity

abstract class BaseWebActivity : BaseActivity() {
    /**
     * WEbView具体配置
     */
    protected fun webViewSetting(settings: WebSettings){
        //开启JavaScript交互
        settings.javaScriptEnabled = true
        //隐藏webview 缩放按钮
        settings.builtInZoomControls = false
        //设置是否支持缩放
        settings.setSupportZoom(true)

        settings.useWideViewPort = true //将图片调整到适合webview的大小
        settings.loadWithOverviewMode = true // 缩放至屏幕的大小
        //支持自动加载图片
        settings.loadsImagesAutomatically = true
        //设置布局算法
        settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS

        settings.textZoom = 100//缩放比例
        settings.domStorageEnabled = true//打开DOM存储
        settings.blockNetworkImage = false

        //支持访问文件
        settings.allowFileAccess = true
        settings.defaultZoom = WebSettings.ZoomDensity.FAR
        // Together with LOAD_NO_CACHE below, this makes pages load without any stored copy.
        settings.setAppCacheEnabled(false)
        settings.javaScriptCanOpenWindowsAutomatically = true
        //不使用缓存
        settings.cacheMode = WebSettings.LOAD_NO_CACHE
    }

}
