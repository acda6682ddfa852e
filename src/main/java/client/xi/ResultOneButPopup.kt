/*
 * Shows a one-button result popup with an image, a message and a confirm button, built on
 * BasePopupWindow. onCreatePopupView inflates the layout and caches the views. The setters then
 * change the image, the texts or the button and divider visibility. Until the views are cached,
 * the null-safe setters do nothing. Tapping confirm closes the popup and then calls any registered
 * listener.
 */
package client.xi

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.widget.LinearLayout
import android.widget.TextView
import client.xiudian_overseas.base.R
import pl.droidsonroids.gif.GifImageView
import razerdp.basepopup.BasePopupWindow

class ResultOneButPopup constructor(private val mContext: Context) : BasePopupWindow(mContext) {
    private var mTvContent: TextView? = null
    private var dialogLine: View? = null
    private var mTvConfirm: TextView? = null
    private var iv: GifImageView? = null
    private var onClickListener: OnConfirmClickListener? = null


    override fun onCreatePopupView(): View {
        val popupView = createPopupById(R.layout.popup_result_one_but)
        val llContent = popupView.findViewById<LinearLayout>(R.id.llContent)
        mTvConfirm = popupView.findViewById(R.id.tvConfirm) as TextView
        dialogLine = popupView.findViewById(R.id.dialogLine) as View

        mTvContent = popupView.findViewById(R.id.tvContent) as TextView

        iv = popupView.findViewById(R.id.iv) as GifImageView
        // Dismissal happens before the callback, and with no listener set the button only closes
        // the popup.
        mTvConfirm!!.setOnClickListener {
            dismiss()
            onClickListener?.onConfirmClick(it)
        }


        return popupView
    }


   // interface
    interface OnConfirmClickListener {
        fun onConfirmClick(view: View)
    }


    fun setOnClickListener(onClickListener: OnConfirmClickListener) {
        this.onClickListener = onClickListener

    }


    fun setSuccess(){
        iv?.setImageResource(R.drawable.pop_sure)
    }

    fun setImageStyleShow(){
        mTvConfirm?.visibility=View.VISIBLE
        dialogLine?.visibility=View.VISIBLE
    }

    /**
     * Hides the button and divider so a loading state offers no confirm action; setImageStyleShow
     * brings them back.
     */
    fun setLoadingGif(){
        mTvConfirm?.visibility=View.GONE
        dialogLine?.visibility=View.GONE
        iv?.setImageResource(R.drawable.ic_gifloading)
    }

    fun setTip(){
        iv?.setImageResource(R.drawable.pop_error)
    }

    fun setQuestion(){
        iv?.setImageResource(R.drawable.png_question)
    }

    
    fun setError(){
        iv?.setImageResource(R.drawable.png_error)
    }

    fun setConfirmContent(confirm:String){
        mTvConfirm?.text = confirm
    }
    fun setContent(text:String){
        mTvContent?.text = text
    }

    /**
     * An empty set with no child animations.
     */
    override fun initShowAnimation(): Animation {
        return AnimationSet(false)

    }

    override fun getClickToDismissView(): View {
        return popupWindowView
    }
    @SuppressLint("WrongViewCast")
    override fun initAnimaView(): View {
        // The view with id popup_anima is the one the library animates.
        return findViewById(R.id.popup_anima)
    }
}
