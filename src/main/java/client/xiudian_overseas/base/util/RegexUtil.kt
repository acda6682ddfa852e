/*
 * Stateless string checks, each compiling its pattern on every call: URL scheme prefixes, digits
 * only, an 11-digit number starting with 1, letters or CJK characters only, and a length range.
 */
package client.xiudian_overseas.base.util

import android.text.TextUtils
import java.util.regex.Pattern

object RegexUtil {
    /*手机号正则*/
    const val TEL_REGEX: String = "^1\\d{10}$"

    fun httpReges(str: String): Boolean {
        //是否为http
        val httppatters = "^http://"
        val paint_http = Pattern.compile(httppatters)
        return paint_http.matcher(str).find()

    }

    fun httpsReges(str: String): Boolean {
        //是否为https
        val httpspatters = "^https://"
        val paint_https = Pattern.compile(httpspatters)
        return paint_https.matcher(str).find()
    }

    /**
     * 判断字符串是否全部为数字
     */
    fun intRegex(str: String): Boolean {

        // Both anchors make find() cover the whole string, and + rejects "".
        val patters = "^\\d+$"
        val paint_int = Pattern.compile(patters)
        return paint_int.matcher(str).find()
    }

    /**
     * 判断是否是手机号
     * @param text
     * @return
     */
    fun matchTelRegExp(text: String): Boolean {
        return if (TextUtils.isEmpty(text)) {
            //内容为空
            false
        } else if (Pattern.matches(TEL_REGEX, text)) {
            //11位手机号
            true
        } else {
            //不匹配
            false
        }
    }

    /**
     * 验证字符串是否仅由汉字或英文字母组成
     * @param name
     */
    fun checkNameCheseOrEnglish(name:String):Boolean {
        // Digits, spaces and "" all fail.
        val nameMatch = "^[a-zA-Z\u4e00-\u9fa5]+$"
        val nameIsmatches = Pattern.compile(nameMatch).matcher(name)
        return nameIsmatches.matches()
    }

    /**
     * 验证字符串长度是否在限制范围内
     * @param data
     * @param min
     * @param max
     */
    fun limitLength(data:String,min:Int,max:Int):Boolean {
        // Empty input fails even when min is 0; "abc" passes for 1..3 and fails for 4..6.
        return !TextUtils.isEmpty(data) && data.length in min..max
    }

}
