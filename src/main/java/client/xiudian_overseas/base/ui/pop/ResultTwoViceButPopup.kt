/*
 * Shows a two-button result or confirmation popup with a status icon, a content line and an
 * optional hint. onCreatePopupView inflates the layout, caches the child views in the nullable
 * fields and wires both buttons to dismiss the popup before calling the registered listener. The
 * setters write straight into those cached views and do nothing while a view is still null, so
 * text or icons set before onCreatePopupView has run are dropped rather than kept for later.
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

//是否成功操作二次确认自定义
public class ResultTwoViceButPopup(private val mContext: Context) :
    BasePopupWindow(mContext) {
    /**
     * All view fields stay null until onCreatePopupView assigns them, which is why every setter
     * below checks for null first.
     */
    private var mTvConfirm: TextView? = null
    private var tvCancel: TextView? = null
    private var tvHint: TextView? = null
    private var mTvContent: TextView? = null
    private var iv: ImageView? = null

    /**
     * Only one listener is held, and a later setOnClickListener call replaces the earlier one.
     */
    private var onClickListener: OnConfirmClickListener? = null

    override fun initShowAnimation(): Animation {
        // An AnimationSet with no child animations, so no show animation is supplied here.
        return AnimationSet(false)
    }

    override fun getClickToDismissView(): View {
        return popupWindowView
    }

    override fun onCreatePopupView(): View {
        val view = createPopupById(R.layout.popup_result_vice_two_but)
        val llContent = view.findViewById<LinearLayout>(R.id.llContent)
        mTvConfirm = view.findViewById(R.id.tvConfirm)
        tvCancel = view.findViewById(R.id.tvCancel)
        mTvContent = view.findViewById(R.id.tvContent)
        tvHint = view.findViewById(R.id.tvHint)
        iv = view.findViewById(R.id.iv)
        // dismiss() runs before the callback, and with no listener set a tap only closes the
        // popup.
        mTvConfirm!!.setOnClickListener { v ->
            dismiss()
            if (onClickListener != null) {
                onClickListener!!.onConfirmClick(v)
            }
        }

        // Unlike confirm, the cancel callback gets no View argument.
        tvCancel!!.setOnClickListener { v ->
            dismiss()
            if (onClickListener != null) {
                onClickListener!!.onCancelClick()
            }
        }

        return view
    }

    interface OnConfirmClickListener {
        fun onConfirmClick(view: View)
        fun onCancelClick()
    }

    fun setOnClickListener(onClickListener: OnConfirmClickListener) {
        this.onClickListener = onClickListener
    }

    /**
     * setSuccess, setTip, setQuestion and setError all replace the drawable of the same ImageView,
     * so the last call decides the icon shown.
     */
    fun setSuccess() {
        if (iv != null) iv!!.setImageResource(R.drawable.pop_sure)
    }

    fun setTip() {
        if (iv != null) iv!!.setImageResource(R.drawable.pop_error)
    }

    fun setQuestion() {
        if (iv != null) iv!!.setImageResource(R.drawable.png_question)
    }

    fun setError() {
        if (iv != null) iv!!.setImageResource(R.drawable.png_error)
    }


    fun setContent(text: String){
        if (mTvContent != null) mTvContent!!.text = text
    }

    /**
     * Besides setting the text, this makes the hint visible and resets its colour to #333333 on
     * every call.
     */
    fun setHintText(text: String) {
        if (tvHint != null) {
            tvHint!!.text = text
            tvHint!!.visibility = View.VISIBLE
            tvHint!!.setTextColor(Color.parseColor("#333333"))
        }

    }


    @SuppressLint("WrongViewCast")
    public override fun initAnimaView(): View {
        // Looks up popup_anima through the base class's findViewById, so it depends on that id
        // existing in the inflated layout.
        return findViewById(R.id.popup_anima)
    }

}
