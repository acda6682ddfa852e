/*
 * Default methods map stored language and country parameters to a language code and a non-Chinese
 * layout flag.
 */
package com.torsavan.provider.ui

import client.xiudian_overseas.base.ext.getParamDao

interface IReadLanguage {
    /**
     * 读取当前语言
     */
    fun readLanguage(): String {

        val language = getParamDao().getValue("language")
        val country = getParamDao().getValue("country")

        // Checks run in order: language "zh" with country "TW" fails the first branch and reaches
        // "zh-TW"; "zh" with "HK" falls through to "en".
        return if (language.contains("zh") && country.contains("CN")) {
            "zh"
        } else if (language.contains("en")) {
            "en"
        } else if (language.contains("th")) {
            "th"
        } else if (language.contains("zh") && country.contains("TW")) {
            "zh-TW"
        } else {
            "en"
        }
    }
    fun isVisiableEnLayout(): Boolean {
        val language = getParamDao().getValue("language")
        return !language.contains("zh")
    }
}
