/*
 * Applies a language code to Android resources in a way that depends on the API level. From N on,
 * it builds a new context from a configuration carrying the locale. Below N, it sets the locale on
 * the given context's configuration and updates its resources in place. Codes that are empty or
 * unsupported resolve to the system's preferred locale through SupportLanguageUtil.
 */
package com.selnovan.coroutines.languange

import android.annotation.TargetApi
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.text.TextUtils

/**
 * 多语言工具类
 */
class LanguageUtil {
    companion object {
        /**
         * 应用语言
         * @param context applicationContext
         */
        fun applyLanguage(context: Context, newLanguage: String) {
            val resources = context.resources
            val configuration = resources.configuration
            val localeNew = SupportLanguageUtil.getSupportLanguage(newLanguage)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                configuration.setLocale(localeNew)
            } else {
                configuration.locale = localeNew
                resources.updateConfiguration(configuration, resources.displayMetrics)
            }
        }

        /**
         * From N on, returns a new context that the caller must use, as APP does by copying its
         * configuration. Below N, returns the same context after updating it.
         */
        fun attachBaseContext(context: Context,language: String): Context {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // 使用创建Configuration的方式设置语言
                createConfigurationResources(context,language)
            }else{
                applyLanguage(context,language)
                context
            }
        }

        @TargetApi(Build.VERSION_CODES.N)
        private fun createConfigurationResources(context: Context,language: String): Context {
            val resources = context.resources
            val configuration = resources.configuration
            // For example, "th" gives Locale th_TH, while "fr" or an empty string gives the
            // system's preferred locale.
            configuration.setLocale(if (TextUtils.isEmpty(language))SupportLanguageUtil.systemPreferredLanguage else SupportLanguageUtil.getSupportLanguage(language))
            return context.createConfigurationContext(configuration)
        }
    }

}
