/*
 * Implements an RxJava observer for raw response bodies that passes results to the subclass
 * onSuccess and onFailure hooks. callBackRequest calls setContext and setIsLoading before
 * subscribing, and onSubscribe then registers the disposable with RxApiCancelManager. When
 * isLoading is true, onNext and onError dismiss the shared loading dialog, and onError marks
 * connection-type exceptions as network errors. Subclasses can call showTipContentPop to show a
 * one-button popup whose confirm clears the activity stack and user data and opens the login
 * route.
 */
package client.xiudian_overseas.base.net

import android.accounts.NetworkErrorException
import android.content.Context
import android.view.View

import client.xiudian_overseas.base.R
import client.xiudian_overseas.base.app.ActivityManager
import client.xiudian_overseas.base.app.BaseApplication
import client.xiudian_overseas.base.ext.isNotNullOrEmpty
import client.xiudian_overseas.base.ext.resStr
import client.xiudian_overseas.base.net.exception.HttpException
import client.xiudian_overseas.base.ui.pop.ShowOneButPopup
import client.xiudian_overseas.base.util.ActivityDateManager
import client.xiudian_overseas.base.util.LoadingDialogUtils

import com.alibaba.android.arouter.launcher.ARouter
import com.facebook.stetho.common.LogUtil

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.TimeoutException

import okhttp3.ResponseBody

abstract class BaseObserver : Observer<ResponseBody> {
    protected val netErrorMsg = "网络请求异常，请稍后重试"
    /**
     * Stays null until setIsLoading runs, and a null or false value leaves the loading dialog
     * alone.
     */
    protected var isLoading: Boolean? = null
    /**
     * Must be set through setContext before it is read, or reading it throws.
     */
    protected lateinit var mContext: Context
    override fun onSubscribe(d: Disposable) {
        RxApiCancelManager.addDisposable(d)
        onRequestStart()
    }
    protected open fun onRequestStart() {}
    /**
     * The dialog is dismissed before onSuccess runs, and any exception thrown by onSuccess, such
     * as an IOException while reading the body, reaches onFailure with isNetWorkError set to
     * false.
     */
    override fun onNext(t: ResponseBody) {
        isLoading?.let {
            if (it) {
                LoadingDialogUtils.getInstance().dismissLoading()
            }
        }
        onRequestEnd()
        try {
            onSuccess(t)
        } catch (e: java.lang.Exception) {
            onFailure(e, false)
        }
    }

    protected fun onRequestEnd() {

    }

    fun setContext(context: Context) {
        this.mContext = context
    }

    fun setIsLoading(isLoading: Boolean) {
        this.isLoading = isLoading
    }

    override fun onComplete() {
    }

    override fun onError(e: Throwable) {
        onRequestEnd()
        try {
            // Connection, timeout, unknown-host, network and HttpException errors count as network
            // errors, and any other error is passed with false.
            if (e is ConnectException || e is TimeoutException || e is NetworkErrorException
                    || e is UnknownHostException || e is SocketTimeoutException || e is HttpException) {
                onFailure(e, true)
            } else {
                onFailure(e, false)
            }
        } catch (e1: Exception) {
            onFailure(e, false)
        }

        // Unlike in onNext, the dialog is dismissed only after onFailure has run.
        isLoading?.let {
            if (it) {
                LoadingDialogUtils.getInstance().dismissLoading()
            }
        }
    }

    @Throws(IOException::class)
    abstract fun onSuccess(body: ResponseBody)

    abstract fun onFailure(e: Throwable, isNetWorkError: Boolean)


    /**
     * Clears the activity stack and stored user data, resets the re-login dialog flag, then
     * navigates to the login route.
     */
    private fun againLogin() {
        ActivityManager.getInstance().cleanStackActivity()
        ActivityDateManager.cleanUserDate()
        BaseApplication.getInstance().isAgainLoginDialog = false
        ARouter.getInstance().build("/user/LoginActivity").navigation()
    }

    var pop: ShowOneButPopup? = null

    /**
     * 提示内容弹窗 错误回调弹窗
     */
    @Synchronized
    protected fun showTipContentPop(context: Context, msg: String) {
        LogUtil.i("showTipContentPop>")
        LogUtil.i("showTipContentPop>show：context》$context")
        // A popup still showing from an earlier call is dismissed first, so this observer keeps
        // only one open.
        if (this.pop !=null){
            if (pop!!.isShowing()){
                pop!!.dismiss()
                BaseApplication.getInstance().isAgainLoginDialog = false
                this.pop = null;
            }
        }
        BaseApplication.getInstance().isAgainLoginDialog = true

        pop = ShowOneButPopup(context)
        pop?.apply {
            // An empty message falls back to the account_re_login string resource.
            setContent(if (isNotNullOrEmpty(msg))
                msg
            else
                resStr(context, R.string.account_re_login))
            setOnClickListener(object : ShowOneButPopup.OnClickListener{
                override fun onConfirmClick(view: View) {
                    againLogin()
                }
            })
            showPopupWindow()
        }
    }
}
