/*
 * Pairs an EditText with a clear icon. A text watcher shows the icon only while the text has
 * non-whitespace content, and tapping the icon empties the field, which makes the same watcher
 * hide the icon.
 */
package com.torsavan.provider.ui.bridge

import android.text.Editable
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView

import client.xiudian_overseas.base.ext.onClick
import client.xiudian_overseas.base.util.TextWatcherUtils

interface IEditDelete {
    fun isVisiableDelete(edit: EditText, iv: ImageView) {
        edit.addTextChangedListener(object : TextWatcherUtils() {
            override fun afterTextChanged(s: Editable?) {
                val str: String = s.toString()
                // Whitespace-only text such as "  " counts as empty. Visibility changes only on
                // text edits, so the icon keeps its initial layout state until the first edit.
                if (!TextUtils.isEmpty(str.trim())) {
                    iv.visibility = View.VISIBLE
                } else {
                    iv.visibility = View.GONE
                }
            }
        })
        iv.onClick { edit.setText("") }
    }
}
