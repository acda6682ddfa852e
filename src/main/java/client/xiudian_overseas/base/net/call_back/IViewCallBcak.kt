/*
 * Optional hooks for network results, each with an empty default so implementers override only
 * what they need.
 */
package client.xiudian_overseas.base.net.call_back

interface IViewCallBcak {

    fun failCodeHandle(code: String, msg: String) {

    }

    //打印网络输出
    fun requestResult(resultStr: String) {

    }

    //显示提示信息
    fun showToastMsg(msg: String) {

    }

    fun singleLogin(msg: String, single: Boolean) {

    }
}
