/*
 * Abstract MVP activity base that adds a large title and a back icon: initView hands the activity
 * to initBigView. Both views are lateinit, so reading one before it is assigned throws
 * UninitializedPropertyAccessException.
 */
package com.torsavan.provider.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import client.xiudian_overseas.base.mvp.presenter.BasePresenter
import client.xiudian_overseas.base.mvp.view.IBaseView
import client.xiudian_overseas.base.ui.activity.BaseMvpActivity
import com.torsavan.provider.ui.bridge.IBigBackLayout

abstract class BigBackMvpActivity<V : IBaseView, P : BasePresenter<V>> : BaseMvpActivity<V, P>(), IBigBackLayout {

    override lateinit var tvBigTitle: TextView
    override lateinit var ivBigBack: ImageView

    /**
     * 设置大号标题
     */
    override fun setBigText(title: String) {
        super.setBigText(title)
    }

    /**
     * 初始化一些基础的View
     */
    override fun initView() {
        // Does not call super.initView(), so only initBigView runs here.
        initBigView(this)
    }

    /**
     * 隐藏左上角返回按钮
     * */
    protected fun setIsBackVisibility() {
        // INVISIBLE hides the icon but keeps its layout space.
        ivBigBack.visibility = View.INVISIBLE
    }
}
