/*
 * Shows a popup with a title, content text, a hint line and confirm and cancel buttons, with
 * options for left-aligned text and a phone-dial layout. onCreatePopupView inflates the layout,
 * caches the views and copies in the content and hintContent fields, so setContentModify or
 * setHintContent called before creation still takes effect. In the created view the hint is always
 * hidden, and only setHintContent makes it visible. Both buttons dismiss the popup and then
 * forward the tapped View to the listener. The remaining setters act only on views that already
 * exist.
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

import razerdp.basepopup.BasePopupWindow

//文本左对齐自定义
public class ShowLeftPopup(private val mContext: Context) :
    BasePopupWindow(mContext) {
    private var mTvConfirm: TextView? = null
    private var tvCancel: TextView? = null
    private var mTvContent: TextView? = null
    private var tvTitle: TextView? = null
    private var tvHint: TextView? = null
    /**
     * Backing values that let text set before onCreatePopupView reach the views; for example,
     * setContentModify("A") before creation stores "A", which is written into tvContent once the
     * view is built.
     */
    private var hintContent: String = ""
    private var content: String = ""
    private var onClickListener: OnClickListener? = null
    private var popup_anima: LinearLayout? = null
    override fun initShowAnimation(): Animation {
        return AnimationSet(false)
    }

    override fun getClickToDismissView(): View {
        return popupWindowView
    }

    override fun onCreatePopupView(): View {
        val view = createPopupById(R.layout.popup_left_show)
        val llContent = view.findViewById<LinearLayout>(R.id.llContent)
        popup_anima = view.findViewById<LinearLayout>(R.id.popup_anima)
        mTvConfirm = view.findViewById(R.id.tvConfirm)
        mTvContent = view.findViewById(R.id.tvContent)
        tvTitle = view.findViewById(R.id.tvTitle)
        tvHint = view.findViewById(R.id.tvHint)

        // Reapplies any stored content; setContent does not write to this field, so text passed to
        // it before creation is lost.
        mTvContent!!.text = content
        tvHint!!.text = hintContent
        // Hidden even when hintContent is set, so a hint stored before creation stays invisible
        // until setHintContent is called again after the view exists.
        tvHint!!.visibility = View.GONE
        // dismiss() comes before the callback, and with no listener a tap only closes the popup.
        mTvConfirm!!.setOnClickListener { v ->
            dismiss()
            if (onClickListener != null) {
                onClickListener!!.onConfirmClick(v)
            }
        }

        // tvCancel is looked up only after the confirm button is wired, and both callbacks receive
        // the tapped View.
        tvCancel = view.findViewById<TextView>(R.id.tvCancel)
        tvCancel!!.setOnClickListener { v ->
            dismiss()
            if (onClickListener != null) {
                onClickListener!!.onCancelClick(v)
            }
        }
        return view
    }

    interface OnClickListener {
        fun onConfirmClick(view: View)
        fun onCancelClick(view: View)
    }

    fun setOnClickListener(onClickListener: OnClickListener) {
        this.onClickListener = onClickListener
    }

    /**
     * Unlike setContent, this also stores the text so that onCreatePopupView can apply it later.
     */
    public fun setContentModify(content:String){
        this.content = content
        if (mTvContent != null) mTvContent!!.text = content
    }


    public fun setContent(text: String){
        if (mTvContent != null) mTvContent!!.text = text
    }

    public fun setHintContent(hintText: String) {
        hintContent = hintText
        if (tvHint != null) {
            tvHint!!.text = hintText
        }
        if (tvHint != null) {
            tvHint!!.visibility = View.VISIBLE
        }

    }

    /**
     * Left-aligns only the content and hint views; the title keeps the gravity from its layout.
     */
    public fun modifyGravityLeft() {
        if (mTvContent != null) {
            mTvContent!!.gravity = Gravity.LEFT
        }
        if (tvHint != null) {
            tvHint!!.gravity = Gravity.LEFT
        }
    }

    /**
     * Puts the phone number into the content view, relabels the confirm button with a fixed dial
     * label, and shows the number in #aaaaaa at 21 (TextView.textSize is in sp).
     */
    public fun setTelPhone(title: String, phone: String){
        if (tvTitle != null) tvTitle!!.text = title
        if (mTvContent != null) mTvContent!!.text = phone
        if (mTvConfirm != null) mTvConfirm!!.text = "拨号"
        if (mTvContent != null) mTvContent!!.setTextColor(Color.parseColor("#aaaaaa"))
        if (mTvContent != null) mTvContent!!.textSize = 21f
    }

    @SuppressLint("WrongViewCast")
    public override fun initAnimaView(): View {
        return findViewById(R.id.popup_anima)
    }



}
