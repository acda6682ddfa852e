/*
 * Fragment base that wires a view/presenter pair into the lifecycle: onCreate and onDestroy each
 * run the framework's handling first, then forward to a delegate built from this fragment. The
 * presenter is stored only by setPresenter. getPresenter and createPresenter both read it with !!,
 * so they throw until it has been set. createView and getMvpView return this cast to V, so a
 * subclass must itself implement V.
 */
package client.xiudian_overseas.base.ui.fragment

import android.os.Bundle

import client.xiudian_overseas.base.mvp.presenter.BasePresenter
import client.xiudian_overseas.base.mvp.view.IBaseView
import client.xiudian_overseas.base.ui.BaseFragment
import client.xiudian_overseas.base.ui.delegete.BaseMvpDelegate
import client.xiudian_overseas.base.ui.delegete.IActivityDelegate
import client.xiudian_overseas.base.ui.delegete.MvpCallBack
import client.xiudian_overseas.base.util.ToastUtil

abstract class BaseMvpFragment<V : IBaseView,P : BasePresenter<V>> :BaseFragment(),IBaseView,MvpCallBack<V,P>{
    private var mvpDelegate: IActivityDelegate<V,P>? = null
    private var presenter:P?=null

    override fun setPresenter(presenter: P) {
        this.presenter = presenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getMVPDelegate().onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        getMVPDelegate().onDestroy()
    }

    override fun showToast(msg: String) {
        context?.let {
            ToastUtil.Toast_ShortUtil(it,msg)
        }
    }
    override fun hideLoading() =super<IBaseView>.hideLoading()
    override fun showLoading() =super<IBaseView>.showLoading()
    override fun getMvpView()=this as V

    override fun getPresenter()=presenter!!



    override fun onError() =super<IBaseView>.onError()
    override fun singleView(msg: String, ifShowLanguage: Boolean)
            = super<IBaseView>.singleView(msg, ifShowLanguage)

    /**
     * Builds the delegate on first use and reuses it afterwards, so onCreate and onDestroy reach
     * the same instance.
     */
    private fun getMVPDelegate():IActivityDelegate<V,P>{
        if(mvpDelegate==null){
            mvpDelegate =BaseMvpDelegate<V,P>(this)
        }
        return mvpDelegate!!
    }

    override fun createView()=this as V
    override fun createPresenter()=presenter!!

}
