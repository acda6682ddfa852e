package com.alnerex.merchant.ui.activity.device

import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import client.xiudian_overseas.base.been.bus.PageFinishBus
import client.xiudian_overseas.base.ext.onClick
import client.xiudian_overseas.base.ext.isNotNullOrEmpty
import client.xiudian_overseas.base.ui.activity.BaseMvpActivity

import com.torsavan.provider.ui.DialogManagerUtils
import com.alnerex.merchant.R
import com.alnerex.merchant.been.ApplyDevicesBean
import com.alnerex.merchant.been.http.ApplyEquipmentItemBean
import com.alnerex.merchant.been.json.ApplyDevicesTipBean
import com.alnerex.merchant.mvp.applyrecord.ApplyDevicesPresenter
import com.alnerex.merchant.mvp.applyrecord.ApplyDevicesView
import com.alnerex.merchant.ui.adapter.ApplyDevicesAdapter

import kotlinx.android.synthetic.main.activity_applydevices.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 申请设备：lists the device products that can be applied for, each with a quantity picker, and
 * sends the chosen counts. The outcome opens ApplyDevicesResultActivity.
 */
class ApplyDevicesActivity : BaseMvpActivity<ApplyDevicesView, ApplyDevicesPresenter>(), ApplyDevicesView {

    var type = 1//type为 1，为一般购买，2，为分期购
    private var adapter: ApplyDevicesAdapter? = null

    override fun createPresenter(): ApplyDevicesPresenter {
        return ApplyDevicesPresenter()
    }

    override fun initLayoutView(): Int {
        return R.layout.activity_applydevices
    }

    override fun initIntentData(intent: Intent) {
        if (intent.hasExtra("type")) {
            type = intent.getIntExtra("type", 1)
        }
    }

    override fun initView() {
        rvApplyDevices.layoutManager = LinearLayoutManager(this)
        adapter = ApplyDevicesAdapter(this, btnSubmit)
        rvApplyDevices.adapter = adapter
        // Nothing is chosen yet, so the submit button starts grey.
        adapter?.setUpdateBtn()
        btnSubmit.onClick {
            val pair = adapter?.getSelectDevicesToPair() ?: ArrayList()
            if (pair.isEmpty()) {
                showToast("请选择要申请的设备")
                return@onClick
            }
            presenter.applyEquipment(this, pair, type)
        }
        presenter.getTip(this)
        presenter.equipmentProductListP(this, type)
    }

    //设备商品列表
    override fun getShopListH(string: List<ApplyDevicesBean>) {
        adapter?.setNewData(string.toMutableList())
        tvApplyEmpty.visibility = if (string.isEmpty()) View.VISIBLE else View.GONE
        adapter?.setUpdateBtn()
    }

    /**
     * The tip is shown only while the server still marks this as the first visit.
     */
    override fun setTip(string: ApplyDevicesTipBean) {
        if (string.isFirst && string.content.isNotNullOrEmpty()) {
            DialogManagerUtils.getInstance().showTipContentOnePop(this, string.content ?: "", {}, true, "", string.title ?: "", "已知晓")
        }
    }

    /**
     * "7777" only shows a tip and keeps this screen; "0" is success and any other code a failure,
     * both shown on the result screen with the chosen devices.
     */
    override fun setApplyEquipment(code: String, msg: String) {
        if ("7777" == code) {
            DialogManagerUtils.getInstance().showTipOneResultPop(this, "确定", msg) {}
            return
        }
        val intent = Intent(this, ApplyDevicesResultActivity::class.java)
        intent.putParcelableArrayListExtra("list", ArrayList<ApplyDevicesBean>(adapter?.getSelectDevices() ?: ArrayList()))
        intent.putParcelableArrayListExtra("Pair", ArrayList<ApplyEquipmentItemBean>(adapter?.getSelectDevicesToPair() ?: ArrayList()))
        intent.putExtra("isSucess", if ("0" == code) 1 else 2)
        intent.putExtra("type", type)
        intent.putExtra("msg", msg)
        startActivity(intent)
    }

    /**
     * The result screen's home button posts this to close the whole apply flow.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun message(event: PageFinishBus) {
        finish()
    }
}
