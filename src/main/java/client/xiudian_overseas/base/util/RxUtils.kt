/*
 * Turns view events into RxJava streams: taps pass through a one-second throttle before reaching
 * an optional callback, and an edit field's text edits feed a three-way combineLatest.
 */
package client.xiudian_overseas.base.util

import android.annotation.SuppressLint
import android.view.View
import android.widget.Button
import android.widget.EditText
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.textChanges
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function3
import java.util.concurrent.TimeUnit

object RxUtils {

    fun view_Click(viewClick: View, rxClickOnNext: RxClickOnNext?) {
        // throttleFirst passes the first tap and drops any others within the next second, so taps
        // at 0, 400 and 1200 ms deliver only the first and third.
        viewClick.clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe(object : Observer<Any> {
            override fun onComplete() {
            }

            override fun onSubscribe(d: Disposable) {
            }

            override fun onNext(unit: Any) {
                rxClickOnNext?.clickOnNext(unit)
            }

            override fun onError(e: Throwable) {
            }
        })
    }

    @SuppressLint("CheckResult")
    fun edit_CombineLatest(text: EditText, but: Button){
        // textChanges emits the current text on subscribe; skip(1) drops that value so only edits
        // pass.
        val observable = text.textChanges().skip(1)

        Observable.combineLatest(observable, observable, observable, Function3<CharSequence, CharSequence, CharSequence, Boolean> {
                t1: CharSequence,
                t2: CharSequence,
                t3: CharSequence,
            ->
            true
        }).subscribe { }
    }
}
