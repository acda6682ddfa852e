/*
 * Adds the same IEditSearch views and state to a list activity base whose items are of type D,
 * shown through holder type H.
 */
package com.torsavan.provider.ui

import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import client.xiudian_overseas.base.ui.activity.BaseListActivityNew
import com.chad.library.adapter.base.BaseViewHolder
import com.torsavan.provider.ui.bridge.IEditSearch

abstract class EditSearchListActivity<D, H : BaseViewHolder> : BaseListActivityNew<D, H>(), IEditSearch {

    override lateinit var tvSearchEdit: TextView// 提交
    override lateinit var llSearch: LinearLayout
    override lateinit var searchRight: LinearLayout// 右侧布局
    override lateinit var searchBack: LinearLayout// 左侧布局
    override lateinit var searchEdit: EditText// 搜索框
    override lateinit var ivDeleteSearch: ImageView// 删除搜索框的按钮
    override lateinit var tvTitle: TextView// 搜索框标题
    override lateinit var tvRight: TextView// 搜索框右侧文字
    override lateinit var ivRight: ImageView// 搜索框右侧iv
    /**
     * Defaults match the plain search activity: empty text, searching off.
     */
    override var searchEditContent = ""
    override var searchAble: Boolean = false
    override fun initView() {
        // The list base's own setup runs first, and only then does initSearchLayout receive this
        // activity.
        super.initView()
        initSearchLayout(this)
    }
}
