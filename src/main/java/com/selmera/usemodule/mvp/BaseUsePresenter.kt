/*
 * Runs a 120-second countdown on a TextView and keeps the subscription so it can be cancelled.
 * Both countDown overloads build the same Rx timer, show each remaining second on the main thread,
 * and put back the regain text when the count ends. The first overload also blocks clicks while
 * counting and reattaches the given listener at the end. onDestroy disposes whichever subscription
 * was stored last.
 */
package com.selmera.usemodule.mvp

import android.content.Context
import android.view.View
import android.widget.TextView
import client.xiudian_overseas.base.ext.resStr
import client.xiudian_overseas.base.ext.setColor
import client.xiudian_overseas.base.mvp.presenter.BasePresenter
import com.selmera.usemodule.R
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

abstract class BaseUsePresenter<V : BaseUseView> : BasePresenter<V>() {
    /**
     * Both overloads share this field. A new countdown overwrites it, so onDestroy disposes only
     * the latest subscription.
     */
    private var disposable: Disposable? = null

    fun countDown(context: Context, onclick: View.OnClickListener, btnCode: TextView) {
        // The first tick comes at once, then one every second. take(121) keeps ticks 0..120 and
        // map turns them into 120..0, so the label reads "120 s" right away and "0 s" after about
        // 120 seconds, before onComplete.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(121) //设置总数
                .map { 120 - it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Long> {
                    override fun onSubscribe(d: Disposable) {
                        disposable = d
                    }

                    override fun onNext(t: Long) {
                        btnCode.setColor(R.color.text_color_AAAAAA)
                        btnCode.setBackgroundResource(R.drawable.shape_gray_rectangle)
                        btnCode.setText("$t s")
                        // Cleared on every tick so taps do nothing until onComplete sets onclick
                        // again.
                        btnCode.setOnClickListener( null )
                    }

                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                    }

                    override fun onComplete() {
                        btnCode.setColor(R.color.text_color_AAAAAA)
                        btnCode.setBackgroundResource(R.drawable.shape_gray_rectangle)
                        btnCode.setText(context.resStr(R.string.regain))
                        btnCode.setOnClickListener(onclick)
                        // Nothing here disables the button; this line only makes sure it is
                        // enabled for the retry.
                        btnCode.apply { isEnabled = true }
                    }

                })
    }
    /**
     * Leaves the click listener untouched, so blocking taps during the count is up to the caller.
     */
    fun countDown(context: Context, btnCode: TextView) {
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(121) //设置总数
                .map { 120 - it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Long> {
                    override fun onSubscribe(d: Disposable) {
                        disposable = d
                    }

                    override fun onNext(t: Long) {
                        btnCode.setColor(R.color.text_color_AAAAAA)
                        btnCode.setBackgroundResource(R.drawable.shape_gray_rectangle)
                        btnCode.setText("$t s")
                    }

                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                    }

                    override fun onComplete() {
                        btnCode.setColor(R.color.text_color_AAAAAA)
                        btnCode.setBackgroundResource(R.drawable.shape_gray_rectangle)
                        btnCode.setText(context.resStr(R.string.regain))
                        btnCode.apply { isEnabled = true }
                    }

                })
    }

    fun onDestroy() {
        if (disposable != null) {
            disposable?.dispose()
            disposable = null
        }
    }

}
