/*
 * Declares view callbacks with empty bodies, so implementers override only the ones they use.
 */
package client.xiudian_overseas.base.mvp.view

interface IBaseView {
    fun onError() {}
    fun showToast(msg: String) {}
    fun showLoading() {}
    fun hideLoading() {}
    fun singleView(msg: String, single: Boolean) {}
}
