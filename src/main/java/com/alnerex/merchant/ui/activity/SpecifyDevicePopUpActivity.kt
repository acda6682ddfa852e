/*
 * Shows a grid of slots for one device, identified by eqSNCode and the serialized ScanPwsByEqBeen
 * from the intent, and lets the user pick one non-empty slot and ask the presenter to pop it.
 * initIntentData fills pwByEqBeen and eqSNCode. initView builds the adapter over the shared data
 * list, wires the grid and the button, and queries the presenter when the passed-in list is empty.
 * The presenter answers through scanPwsByEqBeenView, which refills data and the header, and
 * through popPowerResultView, which turns the loading popup into a success dialog whose confirm
 * re-queries the slots. The list getter is the one place where data is rebuilt from pwByEqBeen.
 */
package com.alnerex.merchant.ui.activity

import android.content.Intent
import android.view.View
import android.widget.AdapterView
import android.widget.Button

import client.xi.ResultOneButPopup
import client.xiudian_overseas.base.ext.charReturnStr
import client.xiudian_overseas.base.ext.clickWithTriggerItemClick
import client.xiudian_overseas.base.ext.enableWhiteText
import client.xiudian_overseas.base.ext.isEnAbleBut
import client.xiudian_overseas.base.ext.isNotNullOrEmpty
import client.xiudian_overseas.base.ext.isNotNullOrEmpty__
import client.xiudian_overseas.base.ext.onClick
import client.xiudian_overseas.base.ext.resStr
import client.xiudian_overseas.base.ui.activity.BaseMvpActivity

import com.alibaba.android.arouter.facade.annotation.Route
import com.torsavan.provider.been.json.ScanPwsByEqBeen
import com.torsavan.provider.been.json.ScanPwsByEqListBeen
import com.torsavan.provider.ui.DialogManagerUtils
import com.torsavan.provider.util.PictureUtil
import com.alnerex.merchant.R
import com.alnerex.merchant.mvp.specifydevicepopup.SpecifyDevicePopUpPresenter
import com.alnerex.merchant.mvp.specifydevicepopup.SpecifyDevicePopUpView
import com.alnerex.merchant.ui.adapter.SpecifyDevicePopUpAdapter

import kotlinx.android.synthetic.main.activity_specify_device_pop.*

@Route(path = "/merchant/SpecifyDevicePopUpActivity")
class SpecifyDevicePopUpActivity : BaseMvpActivity<SpecifyDevicePopUpView, SpecifyDevicePopUpPresenter>(), SpecifyDevicePopUpView {

    // Latest slot data for the device; it is replaced on each presenter answer and is the source
    // the list getter copies from.
    private var pwByEqBeen: ScanPwsByEqBeen? = null
    // Device code sent with every query and pop request; when the intent lacks it, the button
    // click skips the pop request.
    private var eqSNCode: String = ""
    private lateinit var btCommon: Button
    // Loading popup from the last pop request; popPowerResultView reuses it for the success state
    // or dismisses it.
    var pop: ResultOneButPopup? = null
    private var SpecifyDevicePopUpAdapter: SpecifyDevicePopUpAdapter? = null
    // Single list instance handed to the adapter; this class only clears and refills it in place
    // and never reassigns it, so the adapter keeps seeing the current items.
    var data: MutableList<ScanPwsByEqListBeen>? = ArrayList()

    // Index of the slot found chosen at the last button press; it stays -1 until then.
    private var been = -1
    // Device model to its picture
    val mMap = mapOf("U800" to R.drawable.ic_u800, "U600" to R.mipmap.ic_u600,
            "U300" to R.mipmap.ic_u300, "M800" to R.mipmap.ic_m800, "M600" to R.mipmap.ic_m600,
            "M300" to R.mipmap.ic_m300, "U12" to R.mipmap.ic_u12, "U24" to R.mipmap.ic_u24,
            "U40" to R.mipmap.ic_u40, "U48" to R.mipmap.ic_u48)


    override fun createPresenter(): SpecifyDevicePopUpPresenter {
        return SpecifyDevicePopUpPresenter()
    }

    override fun initLayoutView(): Int = R.layout.activity_specify_device_pop

    // Refills data in place from pwByEqBeen.list and returns it, so reading it is how callers
    // resync. For example, an answer with three slots leaves data holding those three items, and a
    // null list leaves data empty. It throws if data has been set to null.
    val list: MutableList<ScanPwsByEqListBeen>
        get() {
            data?.apply {
                clear()
                pwByEqBeen?.list?.apply {
                    data?.addAll(toCollection(mutableListOf<ScanPwsByEqListBeen>()))
                }
            }
            return data!!
        }

    override fun initView() {
        btCommon = findViewById(R.id.btCommon)
        btCommon.text=resStr(R.string.pop_battery)
        btCommon.enableWhiteText()
        // Nothing below runs when no pwByEqBeen came with the intent, so the grid, button and
        // header stay unwired.
        pwByEqBeen?.let {
            SpecifyDevicePopUpAdapter = SpecifyDevicePopUpAdapter(this, list, tvTip)
            gv.adapter = SpecifyDevicePopUpAdapter
            if (pwByEqBeen!!.model.isNotNullOrEmpty) {
                tvPopSN.text = "${pwByEqBeen!!.model.isNotNullOrEmpty__()}底座SN码:$eqSNCode"
                // Models missing from mMap still make the image view visible, but nothing is
                // loaded into it.
                if (mMap.containsKey(pwByEqBeen!!.model)) {
                    val get = mMap[pwByEqBeen!!.model]!!
                    PictureUtil.loadImg(imgPop, get, this)
                }
                imgPop.visibility = View.VISIBLE
                tvPopSN.visibility = View.VISIBLE
            } else {
                imgPop.visibility = View.INVISIBLE
                tvPopSN.visibility = View.INVISIBLE
            }
            gv.onItemClickListener = object : AdapterView.OnItemClickListener {
                override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
                    view.clickWithTriggerItemClick(500) {
                        // Keeps a single selection: every slot other than the clicked one is
                        // cleared. A clicked slot with status "1" toggles. Status "0" or any other
                        // status shows an error and returns before the button and grid refresh,
                        // after earlier slots have already been cleared. Clicking an empty slot
                        // falls into the else branch, so it clears all choices.
                        for ((i, been: ScanPwsByEqListBeen) in data!!.withIndex()) {
                            if (i == position && !been.isEmpty) {
                                when (been.status) {
                                    "0" -> {
                                        DialogManagerUtils.getInstance().showErrorOneResultPop(this@SpecifyDevicePopUpActivity, resStr(R.string.choice_pop_device_no_pop), resStr(R.string.konw)) {}
                                        return@clickWithTriggerItemClick
                                    }
                                    "1" -> {
                                        been.isChoice = !been.isChoice
                                    }
                                    else -> {
                                        DialogManagerUtils.getInstance().showErrorOneResultPop(this@SpecifyDevicePopUpActivity, resStr(R.string.pop_fail), resStr(R.string.konw)) {}
                                        return@clickWithTriggerItemClick
                                    }
                                }
                            } else {
                                been.isChoice = false
                            }
                        }
                        // Example: tapping a free slot at position 2 with status "1" marks only
                        // that slot, the filter finds one item and the button gets false; tapping
                        // it again leaves no choice and the button gets true.
                        val been = data!!.filter { x: ScanPwsByEqListBeen -> x.isChoice && !x.isEmpty }
                        if (been.isNotEmpty()) {
                            btCommon.isEnAbleBut(false)
                        } else {
                            btCommon.isEnAbleBut(true)
                        }
                        SpecifyDevicePopUpAdapter?.notifyDataSetChanged()
                    }
                }
            }
            btCommon.onClick {
                // Picks the first chosen slot and records its index in the field been. A chosen
                // empty slot makes the condition below false, so the press does nothing, while no
                // choice at all reaches the toast.
                var been: ScanPwsByEqListBeen? = null
                data?.let { items ->
                    for ((index, temp: ScanPwsByEqListBeen) in items.withIndex()) {
                        if (temp.isChoice) {
                            this.been = index
                            been = temp
                            break
                        }
                    }
                }
                if (been == null || been?.isEmpty == false) {
                    been?.let {
                        if (eqSNCode.isNotNullOrEmpty) {
                            pop = DialogManagerUtils.getInstance().showGifLoadingPop(this@SpecifyDevicePopUpActivity, "设备弹出中...") {
                            }
                            // The request carries the device code and the chosen slot's position
                            // as returned by charReturnStr.
                            presenter.popPower(this@SpecifyDevicePopUpActivity, this@SpecifyDevicePopUpActivity.eqSNCode, been!!.position.charReturnStr())
                        }
                    } ?: showToast(resStr(R.string.no_select_pop_device))
                }
            }
            // Asks the presenter for slots only when the intent's bean carried no list items;
            // otherwise the passed-in list is shown as is.
            if (pwByEqBeen != null && (pwByEqBeen!!.list == null || pwByEqBeen?.list?.size!! <= 0)) {
                presenter.queryPwsByEqM(this@SpecifyDevicePopUpActivity, eqSNCode)
            }
        }
    }

    override fun initIntentData(intent: Intent) {
        if (intent.hasExtra("pwByEqBeen")) {
            pwByEqBeen = intent.getSerializableExtra("pwByEqBeen") as ScanPwsByEqBeen?
            eqSNCode = intent.getStringExtra("eqSNCode") ?: ""
        }
    }

    // On success the loading popup becomes a success dialog, and its confirm clears data and
    // re-queries, so the grid is rebuilt from a fresh answer. On failure the popup is only
    // dismissed.
    override fun popPowerResultView(result: Boolean) {
        if (result) {
            pop?.let {
                it.setSuccess()
                it.setContent(resStr(R.string.pop_up_success))
                it.setImageStyleShow()
                it.setOnClickListener(object : ResultOneButPopup.OnConfirmClickListener {
                    override fun onConfirmClick(view: View) {
                        data?.clear()
                        presenter.queryPwsByEqM(this@SpecifyDevicePopUpActivity, this@SpecifyDevicePopUpActivity.eqSNCode)
                    }
                })
            }
        } else {
            pop?.dismiss()
        }
    }

    override fun scanPwsByEqBeenView(pwByEqBeen: ScanPwsByEqBeen) {
        this.pwByEqBeen = pwByEqBeen
        // A null or empty list ends the screen: the dialog cannot be closed with back, and its
        // confirm calls finish. msg must be non-null here, or this throws.
        if (pwByEqBeen.list.isNullOrEmpty()) {
            DialogManagerUtils.getInstance().showErrorOneResultPopNotBackClose(this@SpecifyDevicePopUpActivity, pwByEqBeen.msg!!, resStr(R.string.confirm)) {
                finish()
            }
            return
        }
        // The first answer creates the adapter over list; later answers read list only to refill
        // data in place before notifying.
        if (SpecifyDevicePopUpAdapter == null) {
            SpecifyDevicePopUpAdapter = SpecifyDevicePopUpAdapter(this@SpecifyDevicePopUpActivity, list, tvTip)
            gv.adapter = SpecifyDevicePopUpAdapter
        } else {
            list
            SpecifyDevicePopUpAdapter!!.notifyDataSetChanged()
        }
        // Repeats the header setup from initView so that a fresh answer can change the shown model
        // and picture.
        if (pwByEqBeen.model.isNotNullOrEmpty) {
            tvPopSN.text = "${pwByEqBeen.model.isNotNullOrEmpty__()}底座SN码:${eqSNCode}"
            if (mMap.containsKey(pwByEqBeen.model)) {
                val get = mMap[pwByEqBeen.model]!!
                PictureUtil.loadImg(imgPop, get, this)
            }
            imgPop.visibility = View.VISIBLE
            tvPopSN.visibility = View.VISIBLE
        } else {
            imgPop.visibility = View.INVISIBLE
            tvPopSN.visibility = View.INVISIBLE
        }
    }
}
