/*
 * Validates input strings by length and digit content; the length checks reject an empty string.
 */
package client.xiudian_overseas.base.util

import android.text.TextUtils
import client.xiudian_overseas.base.ext.isNotNullOrEmpty
import java.util.regex.Pattern
import java.util.regex.PatternSyntaxException

object UtilTools {

    fun limitLength(data: String, min: Int, max: Int): Boolean {
        return if (!TextUtils.isEmpty(data)) {
            // Both bounds are inclusive, and the empty guard rejects "" even when min is 0, so
            // isEditLengthHundred("") is false.
            data.length >= min && data.length <= max
        } else false
    }

    @Throws(PatternSyntaxException::class)
    fun isPhoneLegal(str: String): Boolean {
        return if (!TextUtils.isEmpty(str)) {
            // Only the length is checked, not the characters: "12345" and "abcde" pass, and a
            // 12-digit string fails.
            str.length in 5..11
        } else false
    }

    fun isEditLengthHundred(str: String): Boolean {
        return limitLength(str, 0, 100)
    }

    fun isEditLengthFifty(str: String): Boolean {
        return limitLength(str, 0, 50)
    }

    //长度限制
    fun isEditLengthEighty(str: String): Boolean {
        return limitLength(str, 0, 80)
    }

    //长度限制
    fun isEditLengthThirty(str: String): Boolean {
        return limitLength(str, 0, 30)
    }

    fun isNumeric(str:String):Boolean{
        return if(str.isNotNullOrEmpty()){
            val pattern = Pattern.compile("[0-9]*")
            val isNum = pattern.matcher(str)
            // matches() requires the whole string to be ASCII digits, so "12a" fails even though
            // [0-9]* matches its prefix.
            isNum.matches()
        }else false
    }

}
