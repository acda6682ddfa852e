/*
 * Makes list fragments that are shown and hidden through fragment transactions update their
 * visibility flag and call the matching visible or invisible hook.
 */
package com.torsavan.provider.ui.fragment

import client.xiudian_overseas.base.mvp.presenter.BasePresenter
import client.xiudian_overseas.base.mvp.view.IBaseView
import client.xiudian_overseas.base.ui.fragment.BaseListMvpFragment
import com.chad.library.adapter.base.BaseViewHolder

abstract class BaseHomeListMvpFragment<V : IBaseView, P : BasePresenter<V>,D,H : BaseViewHolder>  : BaseListMvpFragment<V,P,D,H>(){

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // In both branches setVisible runs before the hook.
        if(!hidden){//显示
            setVisible(true)
            onVisible()
        }
        else{//隐藏
            setVisible(false)
            onUnVisible()
        }
    }

}
