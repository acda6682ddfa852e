/*
 * Notice dialog with a title, scrolling content text, an image and one confirm button, inflated
 * from popup_notice when the base class asks for its view. onCreatePopupView caches the text views
 * so the setters can fill them. Each setter does nothing while its view is still null. Pressing
 * confirm calls dismiss() first and then the registered listener, if one is set.
 */
package client.xiudian_overseas.base.ui.pop

import android.annotation.SuppressLint
import android.content.Context
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.widget.TextView

import client.xiudian_overseas.base.R

import razerdp.basepopup.BasePopupWindow

class NoticePopup(val mContext: Context) : BasePopupWindow(mContext) {
    private var mTvContent: TextView? = null
    private var onClickListener: OnConfirmClickListener? = null
    private var mTvConfirm: TextView? = null
    private var tvTitle: TextView? = null
    override fun getClickToDismissView(): View {
        return popupWindowView
    }

    override fun onCreatePopupView(): View {
        val view = createPopupById(R.layout.popup_notice)
        tvTitle = view.findViewById(R.id.tvTitle)
        mTvContent = view.findViewById(R.id.tvContent)
        mTvConfirm = view.findViewById(R.id.tvConfirm)
        val iv=view.findViewById<View>(R.id.iv)
        if (mTvContent != null) {
            // Lets long content scroll inside the text view itself.
            mTvContent!!.movementMethod = ScrollingMovementMethod.getInstance()
        }
        // keep the image at a 630:396 aspect ratio once it is laid out
        iv.post {
            val layoutParams = iv.layoutParams
            // Width is multiplied before dividing, so integer division drops only the final
            // fraction: a 630 px width gives 396, and 100 px gives 39600/630 = 62.
            layoutParams.height=iv.width*396/630
            iv.layoutParams=layoutParams
        }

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

    /**
     * Shows the confirm button again after setLoadingGif has hidden it.
     */
    fun setImageStyleShow() {
        if (mTvConfirm != null) {
            mTvConfirm!!.visibility = View.VISIBLE
        }
    }

    fun setLoadingGif() {
        if (mTvConfirm != null) {
          // GONE rather than INVISIBLE, so the hidden confirm button also gives up its layout
          // space.
          mTvConfirm!!.visibility=View.GONE
        }
    }
    fun setConfirmContent(confirm: String) {
        if (mTvConfirm != null) {
           mTvConfirm!!.text=confirm
        }
    }

    fun setContent(text: String) {
        if (mTvContent != null) {
            mTvContent!!.text = text
        }
    }
    fun setTitle(text: String) {
        tvTitle?.text=text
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
