/*
 * Two-button result dialog built from popup_result: a status icon, content text, a hint line, and
 * confirm and cancel buttons. Views found in onCreatePopupView back the setters, which do nothing
 * while their view is null. Both buttons dismiss the popup and then report to one listener. That
 * listener's interface has separate confirm and cancel callbacks, so an implementation must supply
 * both.
 */
package client.xiudian_overseas.base.ui.pop

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import client.xiudian_overseas.base.R

import razerdp.basepopup.BasePopupWindow

class ResultPopup(private val mContext: Context) : BasePopupWindow(mContext) {
    private var mTvContent: TextView? = null
    private var onClickListener: OnConfirmClickListener? = null
    private var mTvConfirm: TextView? = null
    private var iv: ImageView? = null
    private var tvCancel: TextView? = null
    private var tvHint: TextView? = null
    override fun getClickToDismissView(): View {
        return popupWindowView
    }

    override fun onCreatePopupView(): View {
        val view = createPopupById(R.layout.popup_result)
        val llContent = view.findViewById<LinearLayout>(R.id.llContent)
        mTvConfirm = view.findViewById(R.id.tvConfirm)
        tvCancel = view.findViewById(R.id.tvCancel)
        mTvContent = view.findViewById(R.id.tvContent)
        tvHint = view.findViewById(R.id.tvHint)
        iv = view.findViewById(R.id.iv)
        mTvConfirm!!.setOnClickListener { v ->
            dismiss()
            if (onClickListener != null) {
                onClickListener!!.onConfirmClick(v)
            }
        }
        // Cancel also dismisses first. With no listener set, ?. skips the callback and the button
        // only closes the popup.
        tvCancel!!.setOnClickListener { v ->
            dismiss()
            onClickListener?.onCancelClick()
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

    fun setContent(text: String) {
        if (mTvContent != null) {
            mTvContent!!.text = text
        }
    }

    /**
     * Besides the text, makes the hint visible and sets its color to #333333. Each step is skipped
     * while the hint view is null.
     */
    fun setHintText(text: String) {
        if (tvHint != null) {
            tvHint!!.text = text
        }
        tvHint?.visibility = View.VISIBLE
        tvHint?.setTextColor(Color.parseColor("#333333"))
    }

    @SuppressLint("WrongViewCast")
    override fun initAnimaView(): View {
        return findViewById(R.id.popup_anima)
    }

    /**
     * An empty set with no child animations, so showing the popup plays no visible animation.
     */
    override fun initShowAnimation(): Animation {
        return AnimationSet(false)
    }

    /**
     * One listener receives both buttons: onConfirmClick gets the clicked view, while
     * onCancelClick gets nothing.
     */
    interface OnConfirmClickListener {
        fun onConfirmClick(view: View)
        fun onCancelClick()
    }

}
