// Stand-in for com.jkb.vcedittext (VerificationCodeEditText): a plain EditText for a short code.
// Each text change goes to the listener; when the text reaches the number of cells (the field's
// maxLength, else 4) the listener also gets onInputCompleted.
package com.jkb.vcedittext

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.widget.EditText

open class VerificationCodeEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    EditText(context, attrs), VerificationAction {

    private var listener: VerificationAction.OnVerificationCodeChangedListener? = null

    init {
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable?) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                listener?.onVerCodeChanged(s, start, before, count)
                if (s.length == figures()) listener?.onInputCompleted(s)
            }
        })
    }

    private fun figures() = filters.filterIsInstance<InputFilter.LengthFilter>().firstOrNull()?.max ?: 4

    override fun setOnVerificationCodeChangedListener(listener: VerificationAction.OnVerificationCodeChangedListener?) {
        this.listener = listener
    }
}
