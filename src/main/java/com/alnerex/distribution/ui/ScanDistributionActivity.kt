/*
 * Collects scanned device SN codes into a list of up to ten devices of one model, then opens
 * AddMerchantActivity with them. The first code comes from the launching intent, and later ones
 * come back from ScanActivity through onActivityResult. Each code goes to the presenter, which
 * answers through getScanDistributionListBeenView with a device or through
 * getScanDistributionResultH with a failure flag. The first accepted device fixes model and
 * eqModelCode, and emptying the list clears model.
 */
package com.alnerex.distribution.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils

import client.xiudian_overseas.base.app.ActivityManager
import client.xiudian_overseas.base.ext.isEnAbleBGColorBut
import client.xiudian_overseas.base.ext.onClick
import client.xiudian_overseas.base.ext.resStr
import client.xiudian_overseas.base.ui.activity.BaseListMvpActivity

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.alnerex.distribution.R
import com.alnerex.distribution.ScanActivity
import com.alnerex.distribution.been.json.ScanDistributionBeen
import com.alnerex.distribution.mvp.scan_distribution.ScanDistributionPresenter
import com.alnerex.distribution.mvp.scan_distribution.ScanDistributionView
import com.alnerex.distribution.ui.activity.AddMerchantActivity
import com.alnerex.distribution.ui.adapter.ScanDistributionAdapter

import kotlinx.android.synthetic.main.activity_scan_distribution.*

import org.jetbrains.anko.startActivity
import org.jetbrains.anko.startActivityForResult

class ScanDistributionActivity : BaseListMvpActivity<ScanDistributionView, ScanDistributionPresenter, ScanDistributionBeen, BaseViewHolder>(), ScanDistributionView {

    override fun initAdapter(): BaseQuickAdapter<ScanDistributionBeen, BaseViewHolder> = ScanDistributionAdapter(R.layout.item_distribution)

    override fun initViewInstanceState(savedInstanceState: Bundle?) {
        super.initViewInstanceState(savedInstanceState)
    }

    /**
     * Code from the "scanResult" intent extra; if the extra is absent it stays empty and is still
     * sent to the presenter.
     */
    private var scanResult: String = ""
    /**
     * Empty means no model is locked yet, so the next device received sets it.
     */
    private var model: String = ""//当前扫码的版本
    private var eqModelCode: String = ""
    private var distributionSNList: ArrayList<ScanDistributionBeen> = arrayListOf()

    override fun initLayoutView(): Int = R.layout.activity_scan_distribution

    override fun initIntentData(intent: Intent) {
        if (intent.hasExtra("scanResult")) {
            scanResult = intent.getStringExtra("scanResult")
        }
    }

    override fun initView() {
        super.initView()
        ActivityManager.getInstance().addChildActivity(this)
        enableRefreshAndLoadMore(false)
        presenter.distributionScanCodeM(this, scanResult)
        llScan.onClick {
            // The limit is checked before scanning, so at ten devices the scanner never opens.
            if (mAdapter?.data!!.size >= 10) {//最多10个SN
                showToast(resStr(R.string.you_can_just_pave_ten_devices))
                return@onClick
            }
            // Request code 100 must match the check in onActivityResult.
            startActivityForResult<ScanActivity>(100, "isDistributionSure" to true)
        }
        // Stays disabled until a device is accepted in getScanDistributionListBeenView.
        btnDistribution.isEnAbleBGColorBut(false)
        btnDistribution.onClick {
            // Joins snIds with commas, skipping the separator after the last one; devices A, B and
            // C give "A,B,C".
            val snCodes = StringBuilder()
            if (mAdapter?.data!!.size > 0) {
                (0 until mAdapter?.data!!.size).forEach { position ->
                    snCodes.append(mAdapter?.data!![position].snId)
                    if (position != mAdapter?.data!!.size - 1) {
                        snCodes.append(",")
                    }
                }
            }
            startActivity<AddMerchantActivity>("eqModel" to model,
                    "eqModelCode" to eqModelCode,
                    "SnCodes" to snCodes.toString())
        }
        mAdapter?.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.ivDel) {
                // The same position is removed from the adapter data and from distributionSNList
                // so both keep matching entries.
                mAdapter?.remove(position)
                distributionSNList.removeAt(position)
                // Removing the last device disables the button and unlocks the model, so another
                // model can be scanned next.
                if (mAdapter?.data!!.size == 0) {
                    btnDistribution.isEnAbleBGColorBut(false)
                    distributionSNList.clear()
                    model = ""
                }
                mAdapter?.notifyDataSetChanged()
            }
        }
    }

    override fun getRefreshData() {
    }

    override fun getLoadMoreData() {
    }

    override fun createPresenter(): ScanDistributionPresenter = ScanDistributionPresenter()

    /**
     * Rejects a device whose model differs from the locked one or whose SN is already listed, and
     * shows a toast instead.
     */
    override fun getScanDistributionListBeenView(distributionSN: ScanDistributionBeen) {
        if (TextUtils.isEmpty(model)) {
            model = distributionSN.eqModel!!
            eqModelCode = distributionSN.type!!
        } else {
            if (!distributionSN.eqModel.equals(model)) {//判断版本是否一致
                showToast(resStr(R.string.please_scanning_the_same_type_of_device))
                return
            }
        }
        val snId = distributionSN.snId
        mAdapter?.data?.forEach {
            if (snId.equals(it.snId)) {//判断扫描的SN是否扫过
                showToast(resStr(R.string.device_is_list_not_scan))
                return
            }
        }
        distributionSNList.add(distributionSN)
        // The adapter data is cleared and then filled again from the whole accumulated list.
        mAdapter?.data?.clear()
        setListData(distributionSNList)
        btnDistribution.isEnAbleBGColorBut(true)
    }

    override fun getScanDistributionResultH(result: Boolean) {
        // Closes the screen only when a lookup fails and no device has been collected yet, such as
        // an invalid first code.
        if (!result && distributionSNList.size <= 0) {
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled scans and other request codes are ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == 100) {
            val scanResult = data!!.getStringExtra("scanResult")//扫码结果
            presenter.distributionScanCodeM(this, scanResult)
        }
    }

}
