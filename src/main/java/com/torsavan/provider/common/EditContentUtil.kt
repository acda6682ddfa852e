/*
 * Cleans up amount input in an EditText by rewriting its text and cursor when the trimmed text
 * ends in a non-numeric character, holds a second dot, has too many decimals, is a bare dot, or
 * has a leading zero without a following dot.
 */
package com.torsavan.provider.common

import android.text.TextUtils
import android.widget.EditText

object EditContentUtil {
    /**
     * 限制EditText只保留saveNum位小数；
     */
    fun keepAmount(s: CharSequence, editText: EditText, saveNum: Int) {
        var sequence: CharSequence = s
        val temp = s.toString().trim { it <= ' ' }

        if (!TextUtils.isEmpty(temp)) {
            // 最后输入的字符不是数字或小数点时删除
            val last = temp.substring(temp.length - 1, temp.length)
            // Only the newest character is checked, so "12a" becomes "12"; the cursor is not moved
            // on this path.
            if ("0" != last && "1" != last && "2" != last
                && "3" != last && "4" != last && "5" != last
                && "6" != last && "7" != last && "8" != last
                && "9" != last && "." != last
            ) {
                editText.setText(temp.substring(0, temp.length - 1))
            } else {
                var dotCount = 0
                for (c in temp.toCharArray()) {
                    if ('.' == c) {
                        dotCount++
                    }
                }

                // 两个以上的小数点的时候删除后面输入的
                if (dotCount >= 2) {
                    // Cuts at the last dot, dropping it and anything after it, e.g. "1.2." becomes
                    // "1.2".
                    sequence = temp.subSequence(0, temp.lastIndexOf("."))
                    editText.setText(sequence)
                    editText.setSelection(sequence.length)
                }

                // 保留saveNum位小数
                if (temp.contains(".") && sequence.length - 1 - sequence.toString().indexOf(".") > saveNum) {
                    sequence = temp.subSequence(0, sequence.toString().indexOf(".") + saveNum + 1)
                    editText.setText(sequence)
                    editText.setSelection(sequence.length)
                }

                // 输入小数的时候，第一个为小数的时候默认加上0
                val str = temp.substring(0)
                if (str == ".") {
                    sequence = "0$sequence"
                    editText.setText(sequence)
                    editText.setSelection(2)
                }

                // 不能输入00.00		00.00元
                if (temp.startsWith("0") && temp.length > 1) {
                    // "05" is cut back to "0", while "0.5" is kept.
                    val startWith = sequence.toString().substring(1, 2)
                    if (startWith != ".") {
                        editText.setText(sequence.subSequence(0, 1))
                        editText.setSelection(1)
                    }
                }
            }
        }
    }

}
