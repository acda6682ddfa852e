/*
 * Result dialog with a status icon, main and secondary text, and a single confirm button, inflated
 * from popup_result_vice_one_but. onCreatePopupView stores the icon and text views. setSuccess,
 * setTip, setQuestion and setError swap the icon drawable, and the text setters fill the labels.
 * Each setter does nothing while its view is still null. Confirm calls dismiss() before notifying
 * the listener.
 */
package client.xiudian_overseas.base.ui.pop

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import client.xiudian_overseas.base.R

import razerdp.basepopup.BasePopupWindow

class ResultOneViceButPopup(private val mContext: Context) : BasePopupWindow(mContext) {
    private var mTvContent: TextView? = null
    private var onClickListener: OnConfirmClickListener? = null
    private var mTvConfirm: TextView? = null
    private var iv: ImageView? = null
    private var tvViceContent: TextView? = null
    override fun getClickToDismissView(): View {
        return popupWindowView
    }

    override fun onCreatePopupView(): View {
        val view = createPopupById(R.layout.popup_result_vice_one_but)
        val llContent = view.findViewById<LinearLayout>(R.id.llContent)
        mTvConfirm = view.findViewById(R.id.tvConfirm)
        mTvContent = view.findViewById(R.id.tvContent)
        tvViceContent = view.findViewById(R.id.tvViceContent)
        iv = view.findViewById(R.id.iv)
        // Dismiss comes first, so the listener is called after dismiss(). With no listener set,
        // the button only closes the popup.
        mTvConfirm!!.setOnClickListener { v ->
            dismiss()
            if (onClickListener != null) {
                onClickListener!!.onConfirmClick(v)
            }
        }
        return view
    }

    fun setOnClickListener(onClickListener: OnConfirmClickListener) {
        this.onClickListener = onClickListener
    }

    fun setSuccess() {
        if (iv != null) {
            iv!!.setImageResource(R.drawable.pop_sure)
        }
    }

    /**
     * setTip uses the pop_error drawable while setError uses png_error, so the two show different
     * icons.
     */
    fun setTip() {
        if (iv != null) {
            iv!!.setImageResource(R.drawable.pop_error)
        }
    }

    fun setQuestion() {
        if (iv != null) {
            iv!!.setImageResource(R.drawable.png_question)
        }
    }

    fun setError() {
        if (iv != null) {
            iv!!.setImageResource(R.drawable.png_error)
        }
    }

    fun setConfirmContent(confirm: String) {
        if (mTvConfirm != null) {
            mTvConfirm!!.text = confirm
        }
    }

    fun setContent(text: String) {
        if (mTvContent != null) {
            mTvContent!!.text = text
        }
    }
    fun setViceContent(textVice: String) {
        if (tvViceContent != null) {
            tvViceContent!!.text=textVice
        }
    }

    /**
     * Switches the main text to the default bold typeface. Nothing here switches it back, so a
     * reused popup stays bold.
     */
    fun setContentBolo() {
        if (mTvContent != null) {
            mTvContent!!.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        }
    }

    @SuppressLint("WrongViewCast")
    override fun initAnimaView(): View {
        return findViewById(R.id.popup_anima)
    }

    override fun initShowAnimation(): Animation {
        // An empty set with no child animations, so showing the popup plays no visible animation.
        return AnimationSet(false)
    }

    interface OnConfirmClickListener {
        fun onConfirmClick(view: View)
    }

}
