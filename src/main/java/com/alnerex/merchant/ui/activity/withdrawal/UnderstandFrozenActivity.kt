/*
 * Shows the list of frozen-amount records: initView calls autoRefresh, getRefreshData asks
 * UnderstandFrozenPresenter for the records, and the presenter answers through
 * understandFrozenView or dataIsEmptyView. A non-empty result shows the llUnderstandRefresh block
 * and hides llUnderstand, while an empty result does the reverse. Load-more is switched off, so
 * the refresh path is the only one that fetches data, and both buttons simply close the screen.
 */
package com.alnerex.merchant.ui.activity.withdrawal

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout

import client.xiudian_overseas.base.ext.onClick
import client.xiudian_overseas.base.ext.resStr
import client.xiudian_overseas.base.ui.activity.BaseListMvpActivity

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.alnerex.merchant.R
import com.alnerex.merchant.been.json.UnderstandFrozenBeen
import com.alnerex.merchant.mvp.withdrawal.frozen.UnderstandFrozenPresenter
import com.alnerex.merchant.mvp.withdrawal.frozen.UnderstandFrozenView
import com.alnerex.merchant.ui.adapter.UnderstandFrozenAdapter

/**
 *  冻结金额
 */
class UnderstandFrozenActivity : BaseListMvpActivity<UnderstandFrozenView, UnderstandFrozenPresenter, UnderstandFrozenBeen, BaseViewHolder>(), UnderstandFrozenView {


    /**
     * The adapter is built on this initially empty list. Later results are passed on through
     * setListData.
     */
    private var recordList: MutableList<UnderstandFrozenBeen> = mutableListOf()

    override fun initAdapter(): BaseQuickAdapter<UnderstandFrozenBeen, BaseViewHolder> {
        return UnderstandFrozenAdapter(recordList)
    }

    override fun getLoadMoreData() {
    }

    /**
     * The presenter is given this activity and reports back through understandFrozenView or
     * dataIsEmptyView.
     */
    override fun getRefreshData() {
        presenter.understandFrozenP(this)
    }

    override fun initIntentData(intent: Intent) {
    }

    override fun initLayoutView(): Int {
        return R.layout.activity_understand_frozen
    }

    override fun initView() {
        super.initView()
        // Both buttons get the same label and both call finish, so either one closes the screen.
        btCommon = findViewById(R.id.btCommon)
        btCommonOk = findViewById(R.id.btCommonOk)
        btCommon.text = resStr(this, R.string.already_known)
        btCommonOk.text = resStr(this, R.string.already_known)
        btCommon.onClick { finish() }
        btCommonOk.onClick { finish() }
        // autoRefresh runs before load-more is disabled, so the first fetch starts as soon as the
        // view is built.
        autoRefresh()
        enableLoadMore(false)
    }

    override fun initViewInstanceState(savedInstanceState: Bundle?) {
        super.initViewInstanceState(savedInstanceState)
    }
    /**
     * These are lateinit and assigned in initView, so reading them before initView throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var btCommon: Button
    private lateinit var btCommonOk: Button

    override fun createPresenter(): UnderstandFrozenPresenter {
        return UnderstandFrozenPresenter()
    }

    /**
     * The parameter shadows the field, so the field is replaced by the incoming list and the same
     * list goes to setListData.
     */
    override fun understandFrozenView(recordList: List<UnderstandFrozenBeen>) {
        this.recordList = recordList as MutableList<UnderstandFrozenBeen>
        setListData(recordList)
        // After the first result arrives, pull-to-refresh and load-more are both disabled, so the
        // list is not fetched again while the screen is open.
        enableRefreshAndLoadMore(false)
        // For example, three records make llUnderstandRefresh visible and hide llUnderstand, while
        // zero records take the else branch.
        if (recordList.size > 0) {
            findViewById<LinearLayout>(R.id.llUnderstandRefresh).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.llUnderstand).visibility = View.GONE
        } else {
            findViewById<LinearLayout>(R.id.llUnderstandRefresh).visibility = View.GONE
            findViewById<LinearLayout>(R.id.llUnderstand).visibility = View.VISIBLE
        }
    }

    override fun dataIsEmptyView() {
        // Passing null clears the list before the empty-state block is shown.
        setListData(null)
        findViewById<LinearLayout>(R.id.llUnderstandRefresh).visibility = View.GONE
        findViewById<LinearLayout>(R.id.llUnderstand).visibility = View.VISIBLE
    }
}
