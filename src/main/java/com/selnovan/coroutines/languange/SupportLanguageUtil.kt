/*
 * Maps the four codes from LanguageConstants to locales and resolves any code to a locale. A code
 * that is not a key falls back to the system's first preferred locale. Lookup is exact and
 * case-sensitive, so "EN" or "zh-Hant" take the fallback.
 */
package com.selnovan.coroutines.languange

import android.annotation.TargetApi
import android.os.Build
import android.os.LocaleList
import android.support.annotation.RequiresApi
import java.util.Locale

/**
 * 获取支持语言和系统首选语言工具类
 */
object SupportLanguageUtil {
    private val mSupportLanguages = object : HashMap<String, Locale>(7) {
        init {
            put(LanguageConstants.ENGLISH, Locale.ENGLISH)

            put(LanguageConstants.SIMPLIFIED_CHINESE, Locale.SIMPLIFIED_CHINESE)
            put(LanguageConstants.TRADITIONAL_CHINESE, Locale.TRADITIONAL_CHINESE)
            put(LanguageConstants.THAI, Locale("th", "TH"))
        }
    }

    /**
     * 判断是否为支持的语言
     */
    fun isSupportLanguage(language: String): Boolean {
        return mSupportLanguages.containsKey(language)
    }

    @TargetApi(Build.VERSION_CODES.N)
    fun getSupportLanguage(language: String): Locale? {
        if(isSupportLanguage(language)){
            return mSupportLanguages[language]
        }

        return systemPreferredLanguage
    }

    /**
     * 获取系统首选语言
     */
    val systemPreferredLanguage: Locale
        @RequiresApi(Build.VERSION_CODES.N)
        get() {
            var locale: Locale
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                val locales = LocaleList.getDefault()
                locale = locales.get(0)
            } else {
                locale = Locale.getDefault()
            }
            return locale
        }
}
