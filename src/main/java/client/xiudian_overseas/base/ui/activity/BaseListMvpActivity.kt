/*
 * Base list screen that joins the list activity to an MVP presenter. A delegate, built lazily on
 * first use, receives the creation state and the destroy call. The activity itself serves as the
 * view and holds whatever presenter is handed to setPresenter.
 */
package client.xiudian_overseas.base.ui.activity

import android.os.Bundle

import client.xiudian_overseas.base.mvp.presenter.BasePresenter
import client.xiudian_overseas.base.mvp.view.IBaseView
import client.xiudian_overseas.base.ui.delegete.BaseMvpDelegate
import client.xiudian_overseas.base.ui.delegete.IActivityDelegate
import client.xiudian_overseas.base.ui.delegete.MvpCallBack
import client.xiudian_overseas.base.util.ToastUtil

import com.chad.library.adapter.base.BaseViewHolder

abstract class BaseListMvpActivity<V : IBaseView, P : BasePresenter<V>, D, H : BaseViewHolder> :
    BaseListActivity<D, H>(), IBaseView, MvpCallBack<V, P> {
    private var mvpDelegate: IActivityDelegate<V, P>? = null
    private var presenter: P? = null

    override fun initViewInstanceState(savedInstanceState: Bundle?) {
        mVPDelegate.onCreate(savedInstanceState)
    }

    /**
     * Creates the delegate on first access with this activity as its callback, so onCreate and
     * onDestroy reach the same instance.
     */
    private val mVPDelegate: IActivityDelegate<V, P>
        get() {
            if (mvpDelegate == null) {
                mvpDelegate = BaseMvpDelegate(this)
            }
            return mvpDelegate!!
        }

    override fun setPresenter(presenter: P) {
        this.presenter = presenter
    }

    override fun createPresenter(): P {
        // Both presenter getters throw if setPresenter has not run yet.
        return presenter!!
    }

    override fun getPresenter(): P {
        return presenter!!
    }

    override fun getMvpView(): V {
        // Unchecked cast: a subclass must implement V itself, or a failure shows up only where the
        // result is used as V.
        return this as V
    }

    override fun createView(): V {
        return this as V
    }

    override fun singleView(msg: String, single: Boolean) {

    }

    protected override fun onDestroy() {
        super.onDestroy()
        // The delegate is torn down only after the superclass finishes its own destroy work.
        mVPDelegate.onDestroy()
    }

    override fun showToast(msg: String) {
        ToastUtil.Toast_ShortUtil(this, msg)
    }
}
