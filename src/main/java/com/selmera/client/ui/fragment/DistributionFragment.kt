/*
 * Shows a screen with two choices: tapping the scan row opens ScanActivity, and tapping the
 * choose-device row opens EquipmentListActivity. All the wiring is in initView. The argument,
 * saved-state and lazy-load hooks are empty, so nothing loads until the user taps.
 */
package com.selmera.client.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout

import client.xiudian_overseas.base.ext.onClick
import client.xiudian_overseas.base.ui.BaseFragment

import com.selmera.client.R
import com.alnerex.distribution.ScanActivity
import com.alnerex.distribution.ui.activity.EquipmentListActivity

import org.jetbrains.anko.support.v4.startActivity

class DistributionFragment : BaseFragment() {
    override fun argumentsParam(arguments: Bundle) {

    }

    override fun initLayoutRes(): Int = R.layout.fragment_choose_type

    override fun initView(view: View) {
        val scanLayout = view.findViewById<LinearLayout>(R.id.llScan)
        scanLayout.onClick {
            // Only the scan path sends an extra, the boolean isDistribution set to true; the
            // device-list path starts with no extras.
            startActivity<ScanActivity>("isDistribution" to true)
        }

        val chooseDevice = view.findViewById<LinearLayout>(R.id.llChooseDevice)
        chooseDevice.onClick {
            startActivity<EquipmentListActivity>()
        }
    }

    override fun initViewInstanceState(savedInstanceState: Bundle?) {

    }
    override fun lazyLoad() {
    }
}
