/*
 * Drives a presenter and view through an activity lifecycle by forwarding onCreate and onDestroy
 * to a ProxyMvpCallBack built from the supplied callback. The resume, pause and stop hooks do
 * nothing.
 */
package client.xiudian_overseas.base.ui.delegete

import android.os.Bundle

import client.xiudian_overseas.base.mvp.presenter.BasePresenter
import client.xiudian_overseas.base.mvp.view.IBaseView

class BaseMvpDelegate<V : IBaseView, P : BasePresenter<V>>(mvpCallBack: MvpCallBack<V, P>) : IActivityDelegate<V, P> {

    private var proxyMvpCallBack: ProxyMvpCallBack<V, P> ?= null

    init {
        proxyMvpCallBack = ProxyMvpCallBack(mvpCallBack)
    }

    /**
     * The presenter and view are both created before attachView runs. onDestroy later undoes the
     * attachment through detachVeiw.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        proxyMvpCallBack?.createPresenter()
        proxyMvpCallBack?.createView()
        proxyMvpCallBack?.attachView()
    }

    override fun onResume() {

    }

    override fun onPause() {
    }

    override fun onStop() {
    }

    override fun onDestroy() {
        proxyMvpCallBack?.detachVeiw()
    }
}
