/*
 * Shows a centered dialog with an icon and a message, and ignores the back key and outside
 * touches. It dismisses itself on the UI thread two seconds after initView runs. The timer's
 * subscription is kept so that detaching the window can dispose it.
 */
package client.xiudian_overseas.base.ui.dialog

import android.content.Context
import android.view.Gravity
import android.widget.ImageView
import android.widget.TextView

import client.xiudian_overseas.base.R

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

import org.jetbrains.anko.runOnUiThread

class ToastDialog(context: Context, var tvMsg : String = "", var imageIconId : Int = 0) : BaseDialog(context, R.style.CustomDialog) {

    override fun initDialogLayout()  = R.layout.toast_msg

    private lateinit var ivToastIcon : ImageView
    private lateinit var tvToastMsg : TextView
    private var timerDisposable : Disposable? = null

    /**
     * Disposing here stops the timer, so a dialog that leaves the window early is not dismissed
     * again later.
     */
    override fun onDetachedFromWindow() {
        timerDisposable?.dispose()
        super.onDetachedFromWindow()
    }

    /**
     * Left empty so the back key cannot close the dialog before the timer does.
     */
    override fun onBackPressed() {

    }

    override fun initView() {
        initLocation(Gravity.CENTER)
        setCanceledOnTouchOutside(false)

        ivToastIcon = findViewById(R.id.ivToastIcon)
        tvToastMsg = findViewById(R.id.tvToastMsg)

        ivToastIcon.setImageResource(imageIconId)
        tvToastMsg.text = tvMsg

        // The timer emits a single 0 and then completes. onComplete switches to the UI thread
        // because the timer runs on a background scheduler.
        Observable.timer(2, TimeUnit.SECONDS).subscribe(object : Observer<Long> {
            override fun onComplete() {
                context.runOnUiThread {
                    this@ToastDialog.dismiss()
                }
                println("onComplete")
            }

            override fun onSubscribe(d: Disposable) {
                timerDisposable = d
            }

            override fun onNext(t: Long) {
                println("onNext t = $t")
            }

            override fun onError(e: Throwable) {

            }

        })

    }
}
