/*
 * Shows a confirm/cancel popup built on BasePopupWindow from R.layout.popup_show.
 * onCreatePopupView looks up the views, stores them in the nullable fields and wires both buttons.
 * The setters reach the views through ?., so they do nothing while those fields are null. Only
 * content and hintContent are also kept as fields, so onCreatePopupView can copy them into the
 * views. Each button click dismisses the popup and then calls the matching OnClickListener method,
 * if one is set.
 */
package client.xiudian_overseas.base.ui.pop

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.widget.LinearLayout
import android.widget.TextView
import client.xiudian_overseas.base.R
import client.xiudian_overseas.base.ext.resStr
import razerdp.basepopup.BasePopupWindow

class ShowPopup(private val mContext: Context) : BasePopupWindow(mContext) {

    /**
     * Copied into tvContent by onCreatePopupView; setContent and setTelPhone do not update it.
     */
    private var content: String = ""
    private var hintContent: String = ""
    private var onClickListener: OnClickListener? = null
    private var popup_anima: LinearLayout? = null
    private var mTvConfirm: TextView? = null
    private var mTvContent: TextView? = null
    private var tvTitle: TextView? = null
    private var tvCancel: TextView?=null
    private var tvHint: TextView?= null

    /**
     * Each callback receives the clicked TextView and runs after dismiss() has been called.
     */
    interface OnClickListener {
        fun onCancelClick(view: View)
        fun onConfirmClick(view: View)
    }

    fun setOnClickListener(onClickListener: OnClickListener) {
        this.onClickListener = onClickListener
    }

    fun setContentModify(content: String) {
        this.content = content
        mTvContent?.text = content
    }

    fun setContent(text: String) {
        mTvContent?.text = text
    }

    fun setHintContent(hintText:String){
        this.hintContent = hintText
        tvHint?.text = hintText
        tvHint?.visibility = View.VISIBLE
    }

    fun modifyGravityLeft() {
        mTvContent?.gravity = Gravity.LEFT
        tvHint?.gravity = Gravity.LEFT
    }

    /**
     * Turns the popup into a dial prompt: the content shows the number in #333333 at 21sp, and
     * confirm is relabelled from R.string.dial_the_number, while what confirm does is left to the
     * listener.
     */
    fun setTelPhone(title: String, phone: String) {
        tvTitle?.text = title
        mTvContent?.text = phone
        mTvConfirm?.text = resStr(context, R.string.dial_the_number)
        mTvContent?.setTextColor(Color.parseColor("#333333"))
        mTvContent?.textSize = 21f
    }

    fun setConfirmAndCancel(confirm:String,cancel:String) {
        mTvConfirm?.text = confirm
        tvCancel?.text = cancel
    }


    override fun initShowAnimation(): Animation {
        return AnimationSet(false)
    }

    /**
     * Hands the whole root view to the base class as the view that dismisses the popup when
     * clicked.
     */
    override fun getClickToDismissView(): View {
        return popupWindowView
    }

    override fun onCreatePopupView(): View {
        val popupView = createPopupById(R.layout.popup_show)
        val llContent = popupView.findViewById<LinearLayout?>(R.id.llContent)
        popup_anima = popupView.findViewById(R.id.popup_anima)
        mTvConfirm = popupView.findViewById(R.id.tvConfirm)
        mTvContent = popupView.findViewById(R.id.tvContent)
        tvTitle = popupView.findViewById(R.id.tvTitle)
        tvHint = popupView.findViewById(R.id.tvHint)
        // The !! calls assume popup_show contains these ids, and a missing one throws here.
        mTvContent!!.text = content
        tvHint!!.text = hintContent
        // Hidden even when hintContent is non-empty; only setHintContent makes it visible.
        tvHint?.visibility = View.GONE
        mTvConfirm!!.setOnClickListener {
            dismiss()
            onClickListener?.onConfirmClick(it)
        }
        tvCancel = popupView.findViewById(R.id.tvCancel)
        tvCancel!!.setOnClickListener {
            dismiss()
            onClickListener?.onCancelClick(it)
        }
        return popupView
    }


    @SuppressLint("WrongViewCast")
    override fun initAnimaView(): View {
        return findViewById(R.id.popup_anima)
    }

}
