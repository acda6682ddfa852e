/*
 * Follows the same parse-and-branch flow as LoadingCallBack, with fewer side effects. onSuccess
 * never calls requestResult. Code "-1" only triggers singleLogin with the unparsed msg. Other
 * codes go to failCodeHandle and a toast without callBackFail. A failure either shows a toast or
 * calls callBackFail, never both.
 */
package client.xiudian_overseas.base.net.call_back

import android.util.Log

import client.xiudian_overseas.base.been.ResponseBeen
import client.xiudian_overseas.base.net.BaseObserver

import com.alibaba.fastjson.JSON

import okhttp3.ResponseBody

/**
 * 通用网络请求回调处理
 */
 abstract class UnLoadingCallBack : BaseObserver(), IViewCallBcak {


    /**
     * 请求的结果，通过该抽象方法，转到需要的界面
     */
    abstract fun callBackSuccess(responseBeen: ResponseBeen)

    /**
     * 请求的结果 -- 请求失败的情况
     */
    abstract fun callBackFail(e: Throwable, msg: String)


    override fun onSuccess(body: ResponseBody) {
        val responeJson = body.string()
        Log.e("callBacksuccess", "http:  返回参数 " + responeJson + " ")
        // An empty body reaches callBackFail with a synthetic NullPointerException.
        if (responeJson.isNullOrEmpty()) {
            callBackFail(NullPointerException(), "网络数据为空！")
        } else {
            val userinfo = JSON.parseObject(
                responeJson,
                ResponseBeen::class.java
            )
            if (null != userinfo) {
                if (userinfo!!.code == "0000") {
                    callBackSuccess(userinfo!!)
                } else if(userinfo!!.code == "-1"){
                    //处理异地登录和重复登录
                    if(!userinfo.msg.isNullOrEmpty()) {
                        // The message is passed raw, without msgJSON, so JSON-shaped text reaches
                        // singleLogin verbatim.
                        singleLogin(userinfo.msg.toString(), true)
                    }
                } else {

                    // Business errors reach a subclass only through failCodeHandle and the toast,
                    // because callBackFail is not invoked here. A null msg becomes "" for
                    // failCodeHandle and suppresses the toast.
                    failCodeHandle(userinfo.code!!, userinfo.msg ?: "")
                    if (!userinfo.msg.isNullOrEmpty()) showToastMsg(userinfo.msg!!)
                }
            }
        }
    }

    override fun onFailure(e: Throwable, isNetWorkError: Boolean) {
        Log.e("onFailure", " onFailure " + e + " ")
        // A network error only shows a toast. Other failures reach callBackFail with the exception
        // message, which becomes the text "null" when the message is absent.
        if (isNetWorkError) {
            showToastMsg(netErrorMsg)
        } else {
            callBackFail(e, e.message.toString())
        }

    }

    //显示提示信息
    override fun showToastMsg(msg: String) {
        // This delegates to the empty interface default, so nothing is displayed unless a subclass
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
