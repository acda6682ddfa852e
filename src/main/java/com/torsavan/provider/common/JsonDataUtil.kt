/*
 * Reads values from a fastjson JSONObject without failing on absent data: toString gives "" for a
 * missing key or an empty or null value, and toInt returns null only when the key is missing.
 */
package com.torsavan.provider.common

import android.text.TextUtils

import com.alibaba.fastjson.JSONObject

object JsonDataUtil {
    /**
     * json转换成数据,判断是否存在key,再判断是否为空
     */
    fun toString(jsonObject: JSONObject, key: String): String {
        if (!jsonObject.containsKey(key)) {
            return ""
        }
        var result = jsonObject.getString(key)
        if (TextUtils.isEmpty(result)) {
            result = ""
        }
        return result
    }
    /**
     * json转换成数据,判断是否存在key,再判断是否为空
     */
    fun toInt(jsonObject: JSONObject, key: String): Int? {
        if (!jsonObject.containsKey(key)) {
            return null
        }
        return jsonObject.getIntValue(key)
    }
}
