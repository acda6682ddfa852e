/*
 * Turns a raw response body into callbacks. onSuccess reads the text, parses it as ResponseBeen
 * and branches on its code. Code "0000" goes to callBackSuccess. Code "-1" goes to singleLogin and
 * a tip popup. Any other code goes to callBackFail, failCodeHandle and a toast. Transport failures
 * reach onFailure, which always calls callBackFail with the localized network error text. msgJSON
 * unwraps messages that are themselves JSON, before any of them is shown.
 */
package client.xiudian_overseas.base.net.call_back

import android.util.Log

import client.xiudian_overseas.base.R
import client.xiudian_overseas.base.been.MsgBeen
import client.xiudian_overseas.base.been.ResponseBeen
import client.xiudian_overseas.base.ext.resStr
import client.xiudian_overseas.base.net.BaseObserver

import com.alibaba.fastjson.JSON

import okhttp3.ResponseBody

/**
 * 通用网络请求回调处理
 */
abstract class LoadingCallBack : BaseObserver(), IViewCallBcak {


    override fun onRequestStart() {

    }

    /**
     * 请求的结果，通过该抽象方法，转到需要的界面
     */
    abstract fun callBackSuccess(responseBeen: ResponseBeen)

    /**
     * 请求的结果 -- 请求失败的情况
     */
    abstract fun callBackFail(e: Throwable, msg: String)


    override fun onSuccess(body: ResponseBody) {
        // The body text is read once and reused for logging, parsing and requestResult.
        val responeJson = body.string()
        Log.i(
            "callBacksuccess",
            "http:  返回参数 " + responeJson + " "
        )
        // An empty body fails with a synthetic NullPointerException and never reaches the parser.
        if (responeJson.isNullOrEmpty()) {
            callBackFail(NullPointerException(), "网络数据为空！")
        } else {
            val userinfo = JSON.parseObject(
                responeJson,
                ResponseBeen::class.java
            )
            // When the parsed object is null, none of the callbacks run.
            if (null != userinfo) {
                // requestResult gets the raw text for every parsed response, before the code is
                // checked.
                requestResult(responeJson)
                if (userinfo!!.code == "0000") {

                    callBackSuccess(userinfo)

                } else if(userinfo!!.code == "-1"){
                    // On the login-conflict path callBackFail is not called. singleLogin runs only
                    // with non-empty text, and the popup runs only when a context is present.
                    var msginfo:String = msgJSON(userinfo.msg)
                    //处理异地登录和重复登录
                    if(!msginfo.isNullOrEmpty()) { singleLogin(msginfo!!, true) }
                    if (mContext != null) showTipContentPop(mContext, msginfo)
                } else {
                    var msginfo:String = msgJSON(userinfo.msg)
                    // Other codes call callBackFail before failCodeHandle. The toast is skipped
                    // when the extracted text is empty.
                    callBackFail(NullPointerException(), msginfo)
                    failCodeHandle(userinfo.code!!, msginfo)
                    if (msginfo.isNotEmpty()) showToastMsg(msginfo)
                }
            }
        }
    }

    override fun onFailure(e: Throwable, isNetWorkError: Boolean) {
        Log.i("onFailure " + isNetWorkError, " onFailure " + e + " ")
        // callBackFail gets the network error text even when isNetWorkError is false, but the
        // toast appears only for network errors.
        callBackFail(e, resStr(mContext, R.string.net_error))
        if (isNetWorkError) {
            showToastMsg(resStr(mContext, R.string.net_error))

        }
    }

    //msg解析 JSON格式
    protected fun msgJSON(msg: String?): String {
        // Only text containing "msg" or "title" is parsed. For example, {"msg":"expired"} yields
        // "expired" and {"title":"x"} yields "". Plain text is returned as is, and null becomes
        // "".
        if (!msg.isNullOrEmpty() && (msg!!.contains("msg") || msg!!.contains("title"))) {
            // If parsing throws, the original text is returned unchanged.
            val msgInfo: MsgBeen = try { JSON.parseObject(msg, MsgBeen::class.java) } catch (e: Exception) { return msg!! }
            return msgInfo.msg ?: ""
        } else {
            return msg ?: ""
        }
    }

    //显示提示信息
    override fun showToastMsg(msg: String) {
        // This delegates to the empty interface default, so no toast appears unless a subclass
        // overrides it.
        super.showToastMsg(msg)
    }

    //打印网络输出
    override fun requestResult(resultStr: String) {
        super.requestResult(resultStr)
    }

    //其他处理
    override fun failCodeHandle(code: String, msg: String) {
        super.failCodeHandle(code, msg)
    }

}
