/*
 * Extension helpers that install InputFilter combinations on an EditText to block spaces,
 * characters other than ASCII letters, digits and CJK ideographs, digits, or text beyond a length,
 * plus helpers that format money values to two decimals. Each setter replaces the EditText's whole
 * filter array, so filters set in XML or by earlier calls are dropped, and the new filters run in
 * array order.
 */
package com.torsavan.provider.ext

import android.text.InputFilter
import android.widget.EditText
import client.xiudian_overseas.base.ext.isNotNullOrEmpty
import java.math.BigDecimal
import java.text.DecimalFormat
import java.util.regex.Pattern

/**
 * EditText禁止输入非法字符
 */
fun EditText.setEditTextInhibitInputSpeChat(){
    val filter = initInputSpeChat()
    this.filters = arrayOf(filter)
}

/**
 * EditText禁止输入空格
 */
fun EditText.setEditTextInhibitInputSpace(){
    val filter = initInputFilterSpace()
    this.filters = arrayOf(filter)
}

/**
 * EditText禁止输入空格并字数限制
 */
fun EditText.setEditTextInhibitInputSpaceAndLength(length: Int){
    val filterSpace = initInputFilterSpace()
    val filterLength = initInputFilterLength(length)
    this.filters = arrayOf(filterSpace, filterLength)
}

/**
 * EditText不可以输入空格和非法字符
 */
fun EditText.setEditTextInputSpaceAndSpeChat(){
    val filterSpace = initInputFilterSpace()
    val filterSpeChat = initInputSpeChat()
    this.filters = arrayOf(filterSpace, filterSpeChat)
}

/**
 * EditText不可以输入空格和非法字符，并字数限制
 */
fun EditText.setEditTextInputSpaceAndSpeChatAndLength(length: Int){
    val filterSpace = initInputFilterSpace()
    val filterSpeChat = initInputSpeChat()
    val filterLength = initInputFilterLength(length)
    this.filters = arrayOf(filterSpace, filterSpeChat, filterLength)
}

/**
 * EditText不可以输入空格、非法字符和数字
 */
fun EditText.setEditTextInputSpaceAndSpeChatAndNum(){
    val filterSpace = initInputFilterSpace()
    val filterSpeChat = initInputSpeChat()
    val filterNum = initInputNum()
    this.filters = arrayOf(filterSpace, filterSpeChat, filterNum)
}

/**
 * EditText不可以输入空格、非法字符、数字和字数限制
 */
fun EditText.setEditTextInputSpaceAndSpeChatAndNumAndLength(length: Int){
    val filterSpace = initInputFilterSpace()
    val filterSpeChat = initInputSpeChat()
    val filterNum = initInputNum()
    val filterLength = initInputFilterLength(length)
    this.filters = arrayOf(filterSpace, filterSpeChat, filterNum, filterLength)
}

/**
 * EditText输入字数限制
 */
fun EditText.setEditTextInputLength(length: Int){
    val filterLength = initInputFilterLength(length)
    this.filters = arrayOf(filterLength)
}

/**
 * 输入空格过滤器
 */
fun initInputFilterSpace(): InputFilter{
    // Returning an empty string rejects the entire inserted chunk, while null keeps it as typed,
    // so pasting "a b" inserts nothing rather than "ab".
    val filter: InputFilter = InputFilter { source, start, end, dest, dstart, dend ->
        if (source.toString().contains(" ")) ""
        else null
    }
    return filter
}

/**
 * 限制非法字符
 */
fun initInputSpeChat(): InputFilter{
    val filter: InputFilter = InputFilter { source, start, end, dest, dstart, dend ->
        if (isSpeChat(source.toString())) ""
        else null
    }
    return filter
}

/**
 * EditText限制字数
 */
fun initInputFilterLength(length: Int): InputFilter{
    return InputFilter.LengthFilter(length)
}

/**
 * 限制输入0-9的数字
 */
fun initInputNum(): InputFilter{
    // The pattern is compiled on every filtered edit and rejects the whole inserted text if it
    // holds any ASCII digit.
    val filter: InputFilter = InputFilter { source, start, end, dest, dstart, dend ->
        if (Pattern.compile("[0-9]").matcher(source).find()) ""
        else null
    }
    return filter
}

/**
 * 判断是否是特殊字符
 */
fun isSpeChat(source:String):Boolean {
    //非法字符筛选 中、英、数字外全部拦截
    val illegal = "[^A-Za-z0-9\\u4E00-\\u9FA5]"
    val pXss = Pattern.compile(illegal)
    val qXss = pXss.matcher(source)
    // find succeeds on the first disallowed character anywhere in the string, so an empty source,
    // as in a deletion, is never flagged.
    val containsX = qXss.find()
    return containsX
}

/**
 * double类型，保留两位小数，向下舍入
 */
fun moneyDoubleBig(value:Double):String{
    // valueOf goes through the double's shortest decimal string and ROUND_FLOOR rounds toward
    // negative infinity, so 1.239 gives 1.23 and -1.231 gives -1.24.
    val big = BigDecimal.valueOf(value).setScale(2, BigDecimal.ROUND_FLOOR).toString()
    return big
}

/**
 * String类型，保留两位小数，向下舍入
 */
fun moneyStringBig(str:String):String{
    if (str.isNotNullOrEmpty()){
        // A non-numeric string makes the BigDecimal constructor throw NumberFormatException.
        var big = BigDecimal(str).setScale(2, BigDecimal.ROUND_FLOOR).toString()
        return big
    }else{
        return "0.00"
    }

}


fun moneyFormat(str: Double):String{
    // DecimalFormat rounds half-even and the pattern has no required integer digit, so 0.125 gives
    // .12 and 0.5 gives .50, using the default locale's decimal separator.
    val value = DecimalFormat(".00").format(str)
    return value
}
