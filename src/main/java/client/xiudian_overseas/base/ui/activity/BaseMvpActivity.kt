package client.xiudian_overseas.base.ui.activity

import android.os.Bundle

import client.xiudian_overseas.base.mvp.presenter.BasePresenter
import client.xiudian_overseas.base.mvp.view.IBaseView
import client.xiudian_overseas.base.ui.BaseActivity
import client.xiudian_overseas.base.ui.delegete.BaseMvpDelegate
import client.xiudian_overseas.base.ui.delegete.IActivityDelegate
import client.xiudian_overseas.base.ui.delegete.MvpCallBack
import client.xiudian_overseas.base.util.LoadingDialogUtils
import client.xiudian_overseas.base.util.ToastUtil

/**
 * MVP模式的BaseActivity：创建Presenter并绑定本页面为View
 */
@Suppress("UNCHECKED_CAST")
abstract class BaseMvpActivity<V : IBaseView, P : BasePresenter<V>> : BaseActivity(), IBaseView, MvpCallBack<V, P> {
    private var mvpDelegate: IActivityDelegate<V, P>? = null
    private var presenter: P? = null

    override fun initViewInstanceState(savedInstanceState: Bundle?) {
        mVPDelegate.onCreate(savedInstanceState)
    }

    /**
     * Created on first use, so initViewInstanceState and onDestroy share one delegate.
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

    /**
     * Subclasses return a new presenter here; this default gives the stored one and throws before
     * setPresenter has run.
     */
    override fun createPresenter(): P {
        return presenter!!
    }

    override fun getPresenter(): P {
        return presenter!!
    }

    override fun getMvpView(): V {
        // The activity itself is the view, so a subclass must also implement V.
        return this as V
    }

    override fun createView(): V {
        return this as V
    }

    override fun showToast(msg: String) {
        ToastUtil.Toast_ShortUtil(this, msg)
    }

    override fun showLoading() {
        LoadingDialogUtils.getInstance().showLoading(this)
    }

    override fun hideLoading() {
        LoadingDialogUtils.getInstance().dismissLoading()
    }

    override fun onDestroy() {
        super.onDestroy()
        mVPDelegate.onDestroy()
    }
}
