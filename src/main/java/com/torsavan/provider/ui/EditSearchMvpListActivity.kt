/*
 * Same search-header base as EditSearchMvpActivity, but built on the list MVP activity and
 * carrying its item type D and view-holder type H; initView runs the base list setup and then
 * initSearchLayout.
 */
package com.torsavan.provider.ui

import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import client.xiudian_overseas.base.mvp.presenter.BasePresenter
import client.xiudian_overseas.base.mvp.view.IBaseView
import client.xiudian_overseas.base.ui.activity.BaseListMvpActivity

import com.chad.library.adapter.base.BaseViewHolder
import com.torsavan.provider.ui.bridge.IEditSearch

abstract class EditSearchMvpListActivity<V : IBaseView, P : BasePresenter<V>, D, H : BaseViewHolder> : BaseListMvpActivity<V, P, D, H>(), IEditSearch {
    override var searchAble: Boolean = false //是否能被搜索
    override var searchEditContent: String = ""

    override fun initView() {
        // Runs the base setup first, so initSearchLayout works on an activity whose base
        // initialization has already run.
        super.initView()
        initSearchLayout(this)
    }


    /**
     * Reading any of these before it is assigned throws UninitializedPropertyAccessException.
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
