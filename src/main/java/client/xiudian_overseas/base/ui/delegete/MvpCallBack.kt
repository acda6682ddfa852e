/*
 * Declares how a host builds its presenter and view and hands them back, with getPresenter
 * overriding the PresenterHolder member.
 */
package client.xiudian_overseas.base.ui.delegete

import client.xiudian_overseas.base.mvp.presenter.BasePresenter
import client.xiudian_overseas.base.mvp.view.IBaseView

interface MvpCallBack<V : IBaseView, P : BasePresenter<V>> : PresenterHolder<P> {

    fun createPresenter(): P

    fun createView(): V

    override fun getPresenter(): P

    fun setPresenter(presenter: P)

    fun getMvpView(): V
}
