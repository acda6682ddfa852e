/*
 * Wraps layout_edit, an emoji-aware edit text with a delete icon and a visibility icon, as one
 * FrameLayout whose mode is set by calling a configure method after construction. Each configure
 * method sets the hint, the input type and the character or length rules. Most of them also add a
 * watcher that shows the delete icon only while text is present. The password modes flip the input
 * type on each icon tap, and callers read trimmed input through editContent or the field itself
 * through editView.
 */
package com.selmera.usemodule.widget

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.method.DigitsKeyListener
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import client.xiudian_overseas.base.ext.isNotNullOrEmpty
import client.xiudian_overseas.base.ext.onClick
import client.xiudian_overseas.base.ext.resStr
import client.xiudian_overseas.base.util.TextWatcherUtils
import client.xiudian_overseas.base.widget.ContainsEmojiEditText
import com.selmera.usemodule.R
import com.torsavan.provider.ext.setEditTextInhibitInputSpaceAndLength
import com.torsavan.provider.ext.setEditTextInputSpaceAndSpeChatAndLength

class EditViewLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private lateinit var etContent: ContainsEmojiEditText
    private lateinit var ivDelContent: ImageView
    private lateinit var ivSeeContent: ImageView

    init {
        initView()
    }

    /**
     * Inflating with this as root attaches layout_edit directly. The delete icon starts hidden,
     * and clearing through it fires any added watcher, which hides the icon again.
     */
    private fun initView() {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_edit, this)
        etContent = view.findViewById(R.id.etContent)
        ivDelContent = view.findViewById(R.id.ivDelContent)
        ivSeeContent = view.findViewById(R.id.ivSeeContent)
        ivDelContent.visibility = View.GONE
        ivDelContent.setOnClickListener {
            etContent.setText("")
        }
    }

    /**
     * Trimmed, so "  ab " reads as "ab"; the field itself keeps the spaces.
     */
    val editContent: String get() {
        return etContent.text.toString().trim()
    }

    /**
     * Called only from the configure methods, so in modes that never call it the delete icon keeps
     * whatever visibility was last set. Every call adds one more watcher.
     */
    private fun initTextChange() {
        etContent.addTextChangedListener(object : TextWatcherUtils(){
            override fun afterTextChanged(s: Editable?) {
                if (s?.toString().isNotNullOrEmpty()) {
                    ivDelContent.visibility = View.VISIBLE
                } else {
                    ivDelContent.visibility = View.GONE
                }
            }
        })
    }

    val editView: ContainsEmojiEditText get() {
        return etContent
    }

    /**
     * Number class, with 11 passed to the provider extension as its length.
     */
    fun contentHintOnlyOneNum(hint : String){
        //只能输入一条数字
        etContent.inputType = InputType.TYPE_CLASS_NUMBER
        etContent.setEditTextInputSpaceAndSpeChatAndLength(11)
        etContent.hint = hint
        initTextChange()
    }

    fun contentHint(hint : String){
        etContent.setHint(hint)
        etContent.inputType = InputType.TYPE_CLASS_TEXT
        initTextChange()
    }

    /**
     * Like the one-argument form, but also passes length to the provider extension.
     */
    fun contentHint(hint : String, length: Int) {
        etContent.setHint(hint)
        etContent.inputType = InputType.TYPE_CLASS_TEXT
        etContent.setEditTextInputSpaceAndSpeChatAndLength(length)
        initTextChange()
    }

    /**
     * 推荐码输入，可输入字符由 rule_no_chinese 限定
     */
    fun setRecommendationCode(hint: String, length: Int) {
        etContent.setHint(hint)
        etContent.inputType = InputType.TYPE_TEXT_VARIATION_PASSWORD
        // DigitsKeyListener accepts only the characters listed in the resolved string.
        etContent.keyListener = DigitsKeyListener.getInstance(context?.resStr(R.string.rule_no_chinese))
        etContent.setEditTextInputSpaceAndSpeChatAndLength(length)
        initTextChange()
    }


    /**
     * Reuses the delete icon as a visibility toggle instead of a clear button and adds no watcher,
     * so the icon is visible from the start.
     */
    fun contentHintPassword(hint : String){
        etContent.setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)
        etContent.setHint(hint)
        etContent.setEditTextInhibitInputSpaceAndLength(30)
        ivDelContent.visibility = View.VISIBLE
        ivDelContent.setImageResource(R.drawable.icon_see_no_pass)
        ivDelContent.onClick {
            ivDelContent.visibility = View.VISIBLE
            // Kotlin's infix or binds tighter than ==, so this compares against the combined value
            // 1 or 0x80 = 0x81. The else branch writes the same value with +, which matches
            // because the two flags share no bits.
            if (etContent.inputType == InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD) {
                ivDelContent.setImageResource(R.drawable.icon_see_pass)
                etContent.inputType = InputType.TYPE_TEXT_VARIATION_PASSWORD
            } else {
                ivDelContent.setImageResource(R.drawable.icon_see_no_pass)
                etContent.inputType = InputType.TYPE_CLASS_TEXT + InputType.TYPE_TEXT_VARIATION_PASSWORD
            }
            // Puts the cursor at the trimmed text length after the type change; for example, "ab "
            // gives 2, never past the end.
            etContent.setSelection(etContent.text.toString().trim().length)
        }
    }

    /**
     * Masked password with no visibility toggle; only the watcher-driven delete icon is shown.
     */
    fun contentHintPasswordDelete(hint : String){
        etContent.inputType = InputType.TYPE_CLASS_TEXT + InputType.TYPE_TEXT_VARIATION_PASSWORD
        etContent.hint = hint
        etContent.setEditTextInhibitInputSpaceAndLength(30)
        initTextChange()
    }

    /**
     * Uses the separate ivSeeContent as the toggle, so the delete icon keeps its clearing role and
     * its watcher alongside it.
     */
    fun contentHintPasswordAndDelete(hint : String){
        etContent.inputType = InputType.TYPE_CLASS_TEXT + InputType.TYPE_TEXT_VARIATION_PASSWORD
        etContent.hint = hint
        etContent.setEditTextInhibitInputSpaceAndLength(30)
        ivSeeContent.visibility = View.VISIBLE
        ivSeeContent.setImageResource(R.drawable.icon_see_no_pass)
        ivSeeContent.onClick {
            ivSeeContent.visibility = View.VISIBLE
            if (etContent.inputType == InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD) {
                ivSeeContent.setImageResource(R.drawable.icon_see_pass)
                etContent.inputType = InputType.TYPE_TEXT_VARIATION_PASSWORD
            } else {
                ivSeeContent.setImageResource(R.drawable.icon_see_no_pass)
                etContent.inputType = InputType.TYPE_CLASS_TEXT + InputType.TYPE_TEXT_VARIATION_PASSWORD
            }
            etContent.setSelection(etContent.text.toString().trim().length)
        }
        initTextChange()
    }
}
