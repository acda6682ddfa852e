/*
 * Lets the user choose one slot from a scanned device's list and asks BatteryFixPresenter to eject
 * it. initView builds on pwByEqBeen having already been read from the Intent. If that bean is
 * null, no adapter, grid listener or button click handler is attached. Selection is single:
 * tapping a status "1" slot toggles it and clears the others, while any other status shows an
 * error dialog. A successful eject result removes the chosen slot from the list and refreshes the
 * grid.
 */
package com.alnerex.merchant.ui.activity

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.TextView

import client.xiudian_overseas.base.ext.charReturnStr
import client.xiudian_overseas.base.ext.enable
import client.xiudian_overseas.base.ext.isEnAbleBut
import client.xiudian_overseas.base.ext.isNotNullOrEmpty
import client.xiudian_overseas.base.ext.onClick
import client.xiudian_overseas.base.ext.resStr
import client.xiudian_overseas.base.ui.activity.BaseMvpActivity
import client.xiudian_overseas.base.widget.LineGridView

import com.alibaba.android.arouter.facade.annotation.Route
import com.torsavan.provider.been.json.ScanPwsByEqBeen
import com.torsavan.provider.been.json.ScanPwsByEqListBeen
import com.torsavan.provider.ui.DialogManagerUtils
import com.alnerex.merchant.R
import com.alnerex.merchant.mvp.battery_fix.BatteryFixPresenter
import com.alnerex.merchant.mvp.battery_fix.BatteryFixView
import com.alnerex.merchant.ui.adapter.BatteryFixAdapter

@Route(path = "/merchant/BatteryFixActivity")
class BatteryFixActivity : BaseMvpActivity<BatteryFixView, BatteryFixPresenter>(), BatteryFixView {
    /**
     * Holds the device data taken from the Intent; its list backs the grid adapter and is changed
     * in place for selection and removal.
     */
    private var pwByEqBeen: ScanPwsByEqBeen? = null
    private var batteryFixAdapter: BatteryFixAdapter? = null
    /**
     * Holds the index of the slot chosen for ejection, or -1 when there is none. The button click
     * sets it, and popPowerResultView reads it to know which slot to remove.
     */
    private var been = -1
    private var eqSNCode = ""
    private lateinit var btCommon: Button
    override fun initLayoutView(): Int = R.layout.activity_battery_fix

    override fun initView() {
        btCommon = findViewById(R.id.btCommon)
        btCommon.text = resStr(this, R.string.eject)
        btCommon.enable()
        pwByEqBeen?.let {
            batteryFixAdapter = BatteryFixAdapter(this, it.list!!)
            val gv: LineGridView = findViewById(R.id.gv)
            gv.adapter = batteryFixAdapter
            val tvSn: TextView = findViewById(R.id.tvSn)
            tvSn.text = eqSNCode
            // One pass clears every item except the tapped one, then handles the tapped item. For
            // example, tapping position 2 with status "1" toggles item 2 and sets all the others
            // to false. An early return on another status leaves later items and the button state
            // untouched.
            gv.setOnItemClickListener { _, _, position, _ ->
                for (i in 0 until pwByEqBeen!!.list!!.size) {
                    val been = pwByEqBeen!!.list!![i]
                    if (i == position) {
                        val status = been.status
                        if (status == "0") {
                            DialogManagerUtils.getInstance().showErrorOneResultPop(
                                this@BatteryFixActivity,
                                resStr(this@BatteryFixActivity, R.string.choice_pop_device_no_pop),
                                resStr(this@BatteryFixActivity, R.string.konw)
                            ) { }
                            return@setOnItemClickListener
                        } else if (status == "1") {
                            been.isChoice = !been.isChoice
                        } else {
                            DialogManagerUtils.getInstance().showErrorOneResultPop(
                                this@BatteryFixActivity,
                                resStr(this@BatteryFixActivity,R.string.pop_fail),
                                resStr(this@BatteryFixActivity, R.string.konw)
                            ) { }
                            return@setOnItemClickListener
                        }
                    } else {
                        been.isChoice = false
                    }
                }
                // Recomputes from the whole list, so the button reflects whether any slot is still
                // chosen.
                btCommon.isEnAbleBut(pwByEqBeen!!.list!!.filter { it.isChoice }.isEmpty())
                batteryFixAdapter?.notifyDataSetChanged()
            }
            btCommon.onClick {
                // Resetting first keeps a stale index from an earlier ejection out of use. The
                // first chosen item wins: choices at 1 and 3 give been = 1.
                been = -1
                pwByEqBeen!!.list?.let { its ->
                    for (i in 0 until its.size) {
                        if (its[i].isChoice) {
                            been = i
                            break
                        }
                    }
                }
                if (been < 0) {
                    showToast(resStr(this@BatteryFixActivity, R.string.no_select_pop_device))
                    return@onClick
                }
                // Without a serial code, the request is skipped without any message.
                if (eqSNCode.isNotNullOrEmpty()) {
                    // This local shadows the field, so the field still holds the index for
                    // popPowerResultView.
                    val been = pwByEqBeen!!.list!![been]
                    presenter.popPower(this@BatteryFixActivity, eqSNCode, been.position.charReturnStr())
                }
            }
        }
    }

    override fun initIntentData(intent: Intent) {
        if (intent.hasExtra("pwByEqBeen")) {
            // The nullable cast leaves pwByEqBeen null when the extra is absent. The serial code
            // falls back to an empty string.
            pwByEqBeen = intent.getSerializableExtra("pwByEqBeen") as ScanPwsByEqBeen?

            eqSNCode = intent.getStringExtra("eqSNCode") ?: ""
        }
    }

    override fun initViewInstanceState(savedInstanceState: Bundle?) {
        super.initViewInstanceState(savedInstanceState)
    }

    override fun createPresenter(): BatteryFixPresenter = BatteryFixPresenter()

    /**
     * Only success is handled; a false result shows nothing.
     */
    override fun popPowerResultView(result: Boolean) {
        if (result) {
            DialogManagerUtils.getInstance().showSuccessOneResultPop(
                this@BatteryFixActivity,
                resStr(this@BatteryFixActivity,R.string.pop_up_success)
            ) {
                // Removing by index assumes the list is unchanged since the click. Afterwards, the
                // button is recomputed from the remaining items.
                if (been >= 0) {
                    pwByEqBeen?.list?.removeAt(been)
                    batteryFixAdapter?.notifyDataSetChanged()
                    btCommon.isEnAbleBut(pwByEqBeen!!.list!!.filter { it.isChoice }.isEmpty())
                }
            }
        }
    }
}
