package client.xiudian_overseas.base.mvp.handler

/**
 * Model把结果交给Presenter的回调基类；都有空的默认实现，子接口只重写需要的
 */
interface BaseHandler {

    //显示提示信息
    fun showToast(msg: String) {}

    //异地登录、重复登录
    fun singleHandler(msg: String, flag: Boolean) {}
}
