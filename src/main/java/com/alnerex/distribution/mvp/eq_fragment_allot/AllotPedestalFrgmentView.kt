/*
 * Methods the presenter calls to push results to the screen: the equipment list, recycle and
 * allocation outcomes, and a message-only notice.
 */
package com.alnerex.distribution.mvp.eq_fragment_allot

import client.xiudian_overseas.base.mvp.view.IBaseView

import com.alnerex.distribution.been.json.FindEqsBeen

interface AllotPedestalFrgmentView : IBaseView {
    fun allPedestalListView(allotPedestalFragmentBeen: MutableList<FindEqsBeen>)
    fun recycleDeviceResultView(result: Boolean, msg: String)
    fun allocationResultH(result: Boolean, msg: String)
    fun noSetProfitH(msg: String)
}
