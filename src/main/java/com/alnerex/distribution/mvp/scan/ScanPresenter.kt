/*
 * Presenter for the scan screen: each lookup gets a new ScanModel wired to one shared handler,
 * which forwards results to ScanView.
 */
package com.alnerex.distribution.mvp.scan

import android.content.Context

import com.torsavan.provider.been.json.ScanPwsByEqBeen
import com.alnerex.distribution.mvp.DistributionBasePresenter

class ScanPresenter: DistributionBasePresenter<ScanView>() {

    /**
     * Every callback goes through view?, so nothing happens when no view is attached.
     */
    private val scanHandler = object : ScanHandler {

        override fun scanPwsByEqBeenH(pwByEqBeen: ScanPwsByEqBeen) { view?.scanPwsByEqBeenView(pwByEqBeen) }

        override fun showToast(msg: String) { view?.showToast(msg) }

        override fun scanResult(result: Boolean) { view?.scanResultView(result) }
    }

    /**根据耳机SN 地址 获取 密码
     *
     * @param context Context
     * @param eqSN String
     */
    fun queryPwsByEqM(context: Context, eqSN: String) {
        val model = createModel(ScanModel())
        model.modelHandler = scanHandler
        model.queryPwsByEqM(context, eqSN)
    }

}
