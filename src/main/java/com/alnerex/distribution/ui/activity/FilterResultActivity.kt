/*
 * Lists the devices returned for the SN range passed in the intent, lets the user toggle which
 * ones are chosen, and passes the chosen ids on to AddMerchantActivity. initIntentData reads the
 * range and model, then getRefreshData sends the request. The presenter answers through
 * lineFilterResultBeenView, which fills mDatas and shows the totals and the action bar. Grid taps
 * flip isChoice on the shared mDatas items, and the button reads those same flags.
 */
package com.alnerex.distribution.ui.activity

import android.content.Intent
import android.view.View
import android.widget.AdapterView
import android.widget.BaseAdapter
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import client.xiudian_overseas.base.app.ActivityManager
import client.xiudian_overseas.base.ext.isNotNullOrEmpty
import client.xiudian_overseas.base.ext.onClick
import client.xiudian_overseas.base.ext.resStr
import client.xiudian_overseas.base.ui.activity.BaseGridMvpActivity

import com.alnerex.distribution.R
import com.alnerex.distribution.been.json.LineFilterResultBeen
import com.alnerex.distribution.mvp.line_batch_filter.BatchFilterPresenter
import com.alnerex.distribution.mvp.line_batch_filter.BatchFilterView
import com.alnerex.distribution.ui.adapter.EqLineFilterAdapter

import org.jetbrains.anko.startActivity

/**
 * 条件筛选结果页
 */
class FilterResultActivity : BaseGridMvpActivity<BatchFilterView, BatchFilterPresenter,
            LineFilterResultBeen>(),
    BatchFilterView {

    private lateinit var llButDistribution: LinearLayout

    private lateinit var btCommon: Button

    /**
     * Stay as empty strings if the intent has no "startSN" extra, and are sent to the presenter
     * that way.
     */
    private var startSn = ""
    private var endSn = ""
    private var eqModel = ""
    private var eqModelCode = ""

    /**
     * Always requests page 1. getLoadMoreData is empty and load-more is switched off once results
     * arrive, so the whole result list is handled as one page.
     */
    override fun getRefreshData() {
        pageIndex = 1
        presenter.listOfLineOfPowerbankP(this, startSn, endSn, pageIndex)
    }

    override fun getLoadMoreData() {
    }

    override fun initAdapter(): BaseAdapter = EqLineFilterAdapter(this, mDatas)

    override fun initLayoutView(): Int = R.layout.activity_filter_result

    override fun initView() {
        super.initView()
        ActivityManager.getInstance().addChildActivity(this)
        autoRefresh()
        llButDistribution = findViewById(R.id.llButDistribution)
        btCommon = findViewById(R.id.btCommon)
        btCommon.text = resStr(this, R.string.shop_goods)
        btCommon.onClick {
            // Joins the snId of each chosen item in list order with commas. For example, items 1
            // and 3 chosen with ids "A" and "C" give "A,C".
            val idBuild = StringBuilder()

            for (i in 0 until mDatas.size) {
                if (mDatas[i].isChoice) {
                    if (idBuild.isNotEmpty())
                        idBuild.append(",")
                    idBuild.append(mDatas[i].snId)
                }
            }
            val snCodes = idBuild.toString()
            // When nothing is chosen, the string is empty, so the user gets a toast and no screen
            // opens.
            if (!snCodes.isNotNullOrEmpty()) {
                showToast("请选择设备")
                return@onClick
            }

            startActivity<AddMerchantActivity>("eqModel" to eqModel, "eqModelCode" to eqModelCode, "SnCodes" to snCodes)

        }
        // Flips the tapped item's choice, then counts every chosen item again instead of adding or
        // subtracting one.
        grid?.onItemClickListener = AdapterView.OnItemClickListener { parent, view, position, id ->
            val data = mDatas[position]
            data.isChoice = !data.isChoice
            val choiceList = mDatas.filter { lineFilterResultBeen -> lineFilterResultBeen.isChoice }
            findViewById<TextView>(R.id.tvChoice).text = "${choiceList.size}${resStr(this, R.string.a_one)}"
            adapter?.notifyDataSetChanged()
        }

    }

    override fun initIntentData(intent: Intent) {
        if (intent.hasExtra("startSN")) {
            startSn = intent.getStringExtra("startSN")
            endSn = intent.getStringExtra("endSN")
        }
        if (intent.hasExtra("eqModel")) {
            // When "eqModel" is present, "eqModelCode" must be too, or the !! throws.
            eqModel = intent.getStringExtra("eqModel")!!
            eqModelCode = intent.getStringExtra("eqModelCode")!!
        }
    }

    override fun createPresenter(): BatchFilterPresenter = BatchFilterPresenter()

    override fun lineFilterResultBeenView(been: List<LineFilterResultBeen>) {
        setNewData(been)

        if (mDatas.size > 0) {
            findViewById<TextView>(R.id.tvTotal).text = "${been.size}${resStr(this, R.string.a_one)}"
            // On each load the chosen count is shown as equal to the total. Later taps replace it
            // with a count taken from the isChoice flags.
            findViewById<TextView>(R.id.tvChoice).text = "${been.size}${resStr(this, R.string.a_one)}"
            findViewById<RelativeLayout>(R.id.rlFilterTop).visibility = View.VISIBLE
            llButDistribution.visibility = View.VISIBLE
            enableLoadMore(false)


        } else {
            findViewById<RelativeLayout>(R.id.rlFilterTop).visibility = View.GONE
            llButDistribution.visibility = View.GONE
        }
    }
}
