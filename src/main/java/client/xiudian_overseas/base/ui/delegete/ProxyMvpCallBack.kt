package client.xiudian_overseas.base.ui.delegete

import client.xiudian_overseas.base.mvp.presenter.BasePresenter
import client.xiudian_overseas.base.mvp.view.IBaseView

/**
 * Drives an MvpCallBack for BaseMvpDelegate: creates and stores the presenter, then binds and
 * unbinds the page's view on it.
 */
class ProxyMvpCallBack<V : IBaseView, P : BasePresenter<V>>(private val mvpCallBack: MvpCallBack<V, P>) {

    /**
     * The page's createPresenter() result is handed back through setPresenter, so getPresenter()
     * works from here on.
     */
    fun createPresenter(): P {
        val presenter = mvpCallBack.createPresenter()
        mvpCallBack.setPresenter(presenter)
        return presenter
    }

    fun createView(): V {
        return mvpCallBack.createView()
    }

    fun attachView() {
        mvpCallBack.getPresenter().attachView(mvpCallBack.getMvpView())
    }

    fun detachVeiw() {
        mvpCallBack.getPresenter().detachView()
    }
}
