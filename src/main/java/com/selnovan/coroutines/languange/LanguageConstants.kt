/*
 * Holds the language codes that SupportLanguageUtil uses as lookup keys for supported locales.
 */
package com.selnovan.coroutines.languange

/**
 * 定义支持语言的缩写
 */
class LanguageConstants {
    companion object {
        const val ENGLISH  = "en"

        const val SIMPLIFIED_CHINESE  = "zh"
        const val TRADITIONAL_CHINESE  = "zh-hant"
        const val THAI  = "th"
    }
}
