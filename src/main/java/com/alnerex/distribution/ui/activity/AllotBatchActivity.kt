/*
 * Reads a start and an end serial number, checks that together they describe a short range of one
 * model, and opens FilterResultActivity with both numbers and the equipment model details. The
 * click handler runs its checks in a fixed order: minimum length, matching first six characters,
 * numeric last four digits, ascending order, and then range size. The first check that fails shows
 * a toast and stops. The model fields are filled by initIntentData and stay empty strings when the
 * launching intent has no model.
 */
package com.alnerex.distribution.ui.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.widget.Button

import client.xiudian_overseas.base.app.ActivityManager
import client.xiudian_overseas.base.ext.butCanOnClic
import client.xiudian_overseas.base.ext.enable
import client.xiudian_overseas.base.ext.onClick
import client.xiudian_overseas.base.ext.resStr
import client.xiudian_overseas.base.ui.BaseActivity
import client.xiudian_overseas.base.util.ToastUtil

import com.torsavan.provider.ext.setEditTextInhibitInputSpaceAndLength
import com.alnerex.distribution.R

import kotlinx.android.synthetic.main.activity_allot_batch.*

import org.jetbrains.anko.find
import org.jetbrains.anko.startActivity

class AllotBatchActivity : BaseActivity() {

    private lateinit var btCommon: Button

    override fun initLayoutView() = R.layout.activity_allot_batch

    override fun initView() {

        ActivityManager.getInstance().addChildActivity(this)
        btCommon = find(R.id.btCommon)
        btCommon.apply {
            enable()
        }
        etStartSn.butCanOnClic(etEndSn, btCommon)
        etEndSn.butCanOnClic(etStartSn, btCommon)
        etStartSn.setEditTextInhibitInputSpaceAndLength(20)
        etEndSn.setEditTextInhibitInputSpaceAndLength(20)
        btCommon.onClick {
            var startSN = etStartSn.text.toString().trim()
            var endSN = etEndSn.text.toString().trim()
            // Requiring at least 10 characters also keeps the later substring(0, 6) and last-four
            // substring calls in bounds for both numbers.
            if (TextUtils.isEmpty(startSN) || startSN.length < 10) {
                ToastUtil.Toast_ShortUtil(
                    this@AllotBatchActivity,
                    resStr(R.string.enter_the_right_sncode)
                )
                return@onClick
            }
            if (TextUtils.isEmpty(endSN) || endSN.length < 10) {
                ToastUtil.Toast_ShortUtil(
                    this@AllotBatchActivity,
                    resStr(R.string.enter_the_right_sncode)
                )
                return@onClick
            }
            var startSN6 = startSN.substring(0, 6)
            var endSN6 = endSN.substring(0, 6)
            // The prefixes are compared without regard to case, so "ab12cd…" and "AB12CD…" count
            // as the same model. Characters between the prefix and the last four are not compared.
            if (startSN6.toUpperCase() != endSN6.toUpperCase()) {
                ToastUtil.Toast_ShortUtil(
                    this@AllotBatchActivity,
                    resStr(R.string.two_number_the_same)
                )
                return@onClick
            }
            // The last four digits of each SN bound the range
            var startSN7 = startSN.substring(startSN.length - 4)
            var endSN7 = endSN.substring(endSN.length - 4)
            var before = 0
            var after = 0
            // toInt throws on any non-digit in the last four characters, and that case gets the
            // same "enter the right SN" toast as a short input.
            try {
                before = startSN7.toInt()
                after = endSN7.toInt()
            } catch (e: Exception) {
                ToastUtil.Toast_ShortUtil(
                    this@AllotBatchActivity,
                    resStr(R.string.enter_the_right_sncode)
                )
                return@onClick
            }
            if (before > after) {
                ToastUtil.Toast_ShortUtil(
                    this@AllotBatchActivity,
                    resStr(R.string.enter_sncode_in_sequence_tip)
                )
                return@onClick
            }
            // Both ends are included, so a range holds at most 500 numbers: 0001 to 0500 gives 499
            // and passes, while 0001 to 0501 gives 500 and is rejected.
            if (after - before > 499) {
                ToastUtil.Toast_ShortUtil(
                    this@AllotBatchActivity,
                    resStr(R.string.screen_device_line_fiveten)
                )
                return@onClick
            }
            // The trimmed strings are sent, not the raw field text.
            startActivity<FilterResultActivity>(
                "startSN" to startSN,
                "endSN" to endSN,
                "eqModel" to eqModel,
                "eqModelCode" to eqModelCode
            )
        }
    }

    private var eqModel: String = ""
    private var eqModelCode: String = ""
    override fun initIntentData(intent: Intent) {
        // Only the presence of "eqModel" is checked, so eqModelCode is read only when eqModel
        // exists, and a missing value becomes an empty string.
        if (intent.hasExtra("eqModel")) {
            eqModel = intent.getStringExtra("eqModel") ?: ""
            eqModelCode = intent.getStringExtra("eqModelCode") ?: ""
        }
    }

    override fun initViewInstanceState(savedInstanceState: Bundle?) {
    }


}
