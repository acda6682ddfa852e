/*
 * Declares the lifecycle hooks a host forwards to its delegate. It is typed by the view and
 * presenter pair that the delegate manages.
 */
package client.xiudian_overseas.base.ui.delegete

import android.os.Bundle

import client.xiudian_overseas.base.mvp.presenter.BasePresenter
import client.xiudian_overseas.base.mvp.view.IBaseView

interface IActivityDelegate<V : IBaseView, P : BasePresenter<V>>  {

    fun onCreate(savedInstanceState: Bundle?)

    fun onResume()

    fun onPause()

    fun onStop()

    fun onDestroy()
}
