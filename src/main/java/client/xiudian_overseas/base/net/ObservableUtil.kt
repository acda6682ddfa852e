/*
 * Runs ResponseBody observables on the IO scheduler and delivers results on the main thread,
 * optionally showing the shared loading dialog and checking connectivity first. One variant takes
 * success and fail lambdas. The other takes a BaseObserver, which receives the context and the
 * loading flag before subscribing.
 */
package client.xiudian_overseas.base.net

import android.content.Context

import client.xiudian_overseas.base.util.LoadingDialogUtils

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.net.ConnectException

import okhttp3.ResponseBody

fun Observable<ResponseBody>.callBackRequest(mContext: Context,
                                             success: (body: ResponseBody) -> Unit,
                                             fail: (t: Throwable) -> Unit,
                                             isLoading: Boolean = false) {
    // The dialog is shown before the connectivity check, so the offline branch must dismiss it.
    if (isLoading)
        LoadingDialogUtils.getInstance().showLoading(mContext)
    // When offline, nothing subscribes, and the failure is reported synchronously on the calling
    // thread with a ConnectException.
    if (NetWorkUtil.isNetWorkAvailable(mContext)) {
        this.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<ResponseBody> {
                    override fun onSubscribe(d: Disposable) {
                        RxApiCancelManager.addDisposable(d)
                    }

                    override fun onNext(t: ResponseBody) {
                        // The dialog is dismissed here only when this request showed it.
                        if (isLoading)
                            LoadingDialogUtils.getInstance().dismissLoading()
                        success(t)
                    }

                    override fun onComplete() {
                    }

                    override fun onError(e: Throwable) {
                        // Dismisses the dialog unconditionally, even when this request did not
                        // show it.
                        LoadingDialogUtils.getInstance().dismissLoading()
                        fail(e)
                    }

                })
    } else {
        LoadingDialogUtils.getInstance().dismissLoading()
        fail(ConnectException("请检查网路连接"))
    }
}

fun Observable<ResponseBody>.callBackRequest(mContext: Context,
                                             baseObserver: BaseObserver, isLoading: Boolean = false) {
    // Set before subscribing so BaseObserver can dismiss the dialog in onNext and onError.
    baseObserver.setContext(mContext)
    baseObserver.setIsLoading(isLoading)
    if (isLoading)
        LoadingDialogUtils.getInstance().showLoading(mContext)
    if (NetWorkUtil.isNetWorkAvailable(mContext)) {
        this.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseObserver)

    } else {
        // Being offline is reported as a network error, with isNetWorkError set to true.
        baseObserver.onFailure(ConnectException("请检查网路连接"), true)
        LoadingDialogUtils.getInstance().dismissLoading()
    }
}

/**
 * The JvmName keeps this top-level function from clashing with the extension above, which compiles
 * to the same JVM signature.
 */
@JvmName("callBackRequestOf")
fun callBackRequest(observable: Observable<ResponseBody>, mContext: Context,
                    baseObserver: BaseObserver, isLoading: Boolean = false) =
        observable.callBackRequest(mContext, baseObserver, isLoading)

fun requestBody(): ApiService {
    return RetrofitManager.getNewInstance().apiService
}
