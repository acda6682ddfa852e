package com.torsavan.provider.ui.fragment

import client.xiudian_overseas.base.mvp.presenter.BasePresenter
import client.xiudian_overseas.base.mvp.view.IBaseView
import client.xiudian_overseas.base.ui.fragment.BaseMvpFragment

/**
 * 首页Tab用的MVP Fragment：Tab以显示/隐藏切换，切回时按可见处理（懒加载）
 */
abstract class BaseHomeMvpFragment<V : IBaseView, P : BasePresenter<V>> : BaseMvpFragment<V, P>() {

    /**
     * Show/hide fragment transactions don't go through onResume/onPause, so visibility is tracked
     * here; the flag is set before the callback so onVisible/onUnVisible see the new state.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {//显示
            setVisible(true)
            onVisible()
        } else {//隐藏
            setVisible(false)
            onUnVisible()
        }
    }
}
