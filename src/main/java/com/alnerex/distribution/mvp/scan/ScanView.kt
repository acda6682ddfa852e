/*
 * Screen callbacks for a parsed password lookup and a boolean scan result.
 */
package com.alnerex.distribution.mvp.scan

import client.xiudian_overseas.base.mvp.view.IBaseView

import com.torsavan.provider.been.json.ScanPwsByEqBeen

interface ScanView : IBaseView {
    fun scanPwsByEqBeenView(pwByEqBeen: ScanPwsByEqBeen)

    fun scanResultView(result : Boolean)
}
