package com.alnerex.merchant.widget

import android.content.Context
import android.util.AttributeSet

/**
 * The app's own verification-code field for the withdrawal code screen; it works as the
 * vcedittext field it extends (listener on every change, onInputCompleted once all cells are
 * filled).
 */
class VerificationCodeEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    com.jkb.vcedittext.VerificationCodeEditText(context, attrs)
