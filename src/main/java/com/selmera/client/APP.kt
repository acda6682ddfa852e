/*
 * Sets up the app once at startup. It publishes itself as the shared instance, applies the saved
 * language to the app's resources, then starts routing, the WeChat API and push, in that order.
 */
package com.selmera.client

import android.content.Context
import client.xiudian_overseas.base.app.BaseApplication
import cn.jpush.android.api.JPushInterface
import com.alibaba.android.arouter.launcher.ARouter
import com.selnovan.coroutines.languange.LanguageUtil
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class APP : BaseApplication() {

    companion object {
        /**
         * Starts as a directly constructed APP with no base context, so reads before onCreate
         * reassigns it get an object that cannot reach Android resources.
         */
        var instance: APP = APP()
            private set
    }

    var api: IWXAPI? = null
    override fun onCreate() {
        super.onCreate()
        instance = this

        //语言切换
        val preferences = getSharedPreferences("language", Context.MODE_PRIVATE)
        // An empty string means no language was saved. LanguageUtil then falls back to the
        // system's preferred locale.
        val language: String = preferences.getString("language", "")!!
        // Copies the configuration of a context built with the chosen locale into the app's own
        // resources, so application-level string lookups use that language.
        resources.updateConfiguration(LanguageUtil.attachBaseContext(this, language).resources.configuration, resources.displayMetrics)
        ARouter.openLog()
        ARouter.openDebug()

        //注册路由
        ARouter.init(this)
        regToWx()
        JPushInterface.setDebugMode(true)
        JPushInterface.init(this)
    }

    private fun regToWx() {
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true)
        api?.registerApp("YOUR_WECHAT_APP_ID")
    }
}
