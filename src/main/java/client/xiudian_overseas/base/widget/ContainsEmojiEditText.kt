package client.xiudian_overseas.base.widget

import android.content.Context
import android.support.v7.widget.AppCompatEditText
import android.text.InputFilter
import android.text.Spanned
import android.util.AttributeSet

/**
 * 禁止输入表情符号的输入框
 */
class ContainsEmojiEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.support.v7.appcompat.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    init {
        // Added after the filters set from XML (such as maxLength), so those still apply.
        filters = filters + EmojiFilter()
    }

    /**
     * Drops every emoji code point from the typed or pasted text and keeps the rest.
     */
    private class EmojiFilter : InputFilter {
        override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
            val kept = StringBuilder()
            var removed = false
            var i = start
            while (i < end) {
                val codePoint = Character.codePointAt(source, i)
                if (isEmoji(codePoint)) removed = true else kept.appendCodePoint(codePoint)
                i += Character.charCount(codePoint)
            }
            // null keeps the input unchanged when nothing was removed.
            return if (removed) kept else null
        }
    }

    companion object {
        /**
         * Emoji blocks, pictographs, dingbats, variation selectors and the zero-width joiner.
         */
        private fun isEmoji(codePoint: Int): Boolean {
            return codePoint in 0x1F000..0x1FAFF ||
                    codePoint in 0x2600..0x27BF ||
                    codePoint in 0x2300..0x23FF ||
                    codePoint in 0x2B00..0x2BFF ||
                    codePoint in 0xFE00..0xFE0F ||
                    codePoint == 0x200D ||
                    codePoint in 0xE0000..0xE007F
        }
    }
}
