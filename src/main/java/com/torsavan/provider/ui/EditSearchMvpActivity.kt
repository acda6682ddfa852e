/*
 * Abstract MVP activity base that also implements IEditSearch, declaring the search header's state
 * and view properties the interface requires; its initView only hands the activity to
 * initSearchLayout.
 */
package com.torsavan.provider.ui

import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import client.xiudian_overseas.base.mvp.presenter.BasePresenter
import client.xiudian_overseas.base.mvp.view.IBaseView
import client.xiudian_overseas.base.ui.activity.BaseMvpActivity

import com.torsavan.provider.ui.bridge.IEditSearch

abstract class EditSearchMvpActivity<V : IBaseView, P : BasePresenter<V>> : BaseMvpActivity<V, P>(), IEditSearch {
    override var searchAble: Boolean = false //是否能被搜索
    /**
     * Starts as an empty string, not null, so reading it needs no null check.
     */
    override var searchEditContent: String = ""

    override fun initView() {
        initSearchLayout(this)
    }

    /**
     * Lateinit views have no initializer; reading any of them before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var searchBack: LinearLayout //回退按钮
    override lateinit var searchEdit: EditText //输入值

    override lateinit var tvSearchEdit: TextView //查询框
    override lateinit var searchRight: LinearLayout //头部右边布局

    override lateinit var ivDeleteSearch: ImageView //删除输入
    override lateinit var tvTitle: TextView //头部文本
    override lateinit var llSearch: LinearLayout //搜索栏
    override lateinit var tvRight: TextView  //头部右边文本
    override lateinit var ivRight: ImageView  //头部右边图片
}
