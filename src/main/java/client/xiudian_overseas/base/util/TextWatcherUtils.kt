/*
 * An open TextWatcher with three empty callbacks, so an anonymous subclass can override just
 * afterTextChanged, for example, and inherit no-op bodies for the other two.
 */
package client.xiudian_overseas.base.util

import android.text.Editable
import android.text.TextWatcher

/**
 * TextWatcher的空实现，使用时只重写需要的方法
 */
open class TextWatcherUtils : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
    }
}
