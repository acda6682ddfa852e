/*
 * Shows a single-button popup with a title, content text that can be rendered from HTML, an
 * optional hint and a relabelable confirm button. onCreatePopupView inflates the layout, caches
 * the views and makes the button dismiss the popup before calling the listener. As in the other
 * popups, the setters do nothing until the views have been created. Back-press handling also
 * checks a flag on the BaseApplication instance.
 */
package client.xiudian_overseas.base.ui.pop

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.text.Html
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.widget.LinearLayout
import android.widget.TextView

import client.xiudian_overseas.base.R
import client.xiudian_overseas.base.app.BaseApplication

import razerdp.basepopup.BasePopupWindow

//一个按钮左对齐自定义
public class ShowOneButPopup(private val mContext: Context) :
    BasePopupWindow(mContext) {
    private var mTvConfirm: TextView? = null
    private var tvOneTitle: TextView? = null
    private var mTvContent: TextView? = null
    private var tvContentHint: TextView? = null

    private var onClickListener: OnClickListener? = null

    override fun initShowAnimation(): Animation {
        return AnimationSet(false)
    }

    override fun getClickToDismissView(): View {
        return popupWindowView
    }

    override fun onCreatePopupView(): View {
        val view = createPopupById(R.layout.popup_show_one_but)
        val llContent = view.findViewById<LinearLayout>(R.id.llContent)
        mTvConfirm = view.findViewById(R.id.tvConfirm)
        mTvContent = view.findViewById(R.id.tvContent)
        tvOneTitle = view.findViewById(R.id.tvOneTitle)
        tvContentHint = view.findViewById(R.id.tvContent_Hint)
        // With no listener set, the button only dismisses the popup.
        mTvConfirm!!.setOnClickListener { v ->
            dismiss()
            if (onClickListener != null) {
                onClickListener!!.onConfirmClick(v)
            }
        }

        return view
    }

    interface OnClickListener {
        fun onConfirmClick(view: View)
    }

    /**
     * A String argument resolves to this overload rather than the CharSequence one, so plain
     * strings are always parsed as HTML; already styled text should be passed as a CharSequence.
     */
    public fun setContent(text: String){
        if (mTvContent != null) {
            setHtml(mTvContent!!, text)
        }
    }

    public fun setContent(text: CharSequence){
        if (mTvContent != null) mTvContent!!.text = text
    }

    /**
     * A null or empty value returns early and leaves the previous text in place; on API 24+ it
     * uses FROM_HTML_MODE_LEGACY, and on older versions the one-argument fromHtml.
     */
    fun setHtml(tv: TextView, value: String?) {
        if (TextUtils.isEmpty(value)) {
            return
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tv.text = Html.fromHtml(value, Html.FROM_HTML_MODE_LEGACY)
        } else {
            tv.text = Html.fromHtml(value)
        }
    }


    public fun setOnClickListener(onClickListener: OnClickListener) {
        this.onClickListener = onClickListener
    }

    public  fun settvOneTitle(title: String) {
        if (tvOneTitle != null) {
            tvOneTitle!!.text = title
        }
    }

    public  fun setmTvConfirmStr(mTvConfirmstr: String){
        if (mTvConfirm != null){
            mTvConfirm!!.text = mTvConfirmstr
        }
    }

    /**
     * Sets the hint text and makes it visible, since the layout's own visibility applies until
     * this is called.
     */
    public  fun setContentHint(mtvcontentHint: String){
        if (tvContentHint != null){
            tvContentHint!!.text = mtvcontentHint
        }
        if (tvContentHint != null){
            tvContentHint!!.visibility = View.VISIBLE
        }

    }

    /**
     * Changes only the content view's gravity; the hint and title keep theirs.
     */
    public  fun setmTvContentLeft(){
        if (mTvContent != null){
            mTvContent!!.gravity = Gravity.LEFT
        }

    }

    @SuppressLint("WrongViewCast")
    public override fun initAnimaView(): View {
        return findViewById(R.id.popup_anima)
    }

    /**
     * While the application's isAgainLoginDialog flag is true, this returns true without
     * consulting the base class; otherwise the base class decides.
     */
    override fun onBackPressed(): Boolean {
        if (BaseApplication.getInstance().isAgainLoginDialog){
            return BaseApplication.getInstance().isAgainLoginDialog
        }
        return super.onBackPressed()
    }
}
