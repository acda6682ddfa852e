/*
 * Callbacks a model uses to report results to its presenter. They carry equipment and device
 * lists, recycle and allocation outcomes with a success flag and message, and one message-only
 * notice.
 */
package com.alnerex.distribution.mvp.eq_fragment_allot

import com.alnerex.distribution.been.json.FindEqsBeen
import com.alnerex.distribution.been.json.ListOfDeviceBeen
import com.alnerex.distribution.mvp.DistributionBaseHandler

interface AllotPedestalFrgmentHandler : DistributionBaseHandler {
    fun allPedestalListH(allotPedestalFragmentBeen: MutableList<FindEqsBeen>)
    fun recycleDeviceResultH(result: Boolean, msg: String)
    fun allocationResultH(result: Boolean, msg: String)
    fun noSetProfitH(msg: String)
    fun listOfDeviceListH(hisListBeen: MutableList<ListOfDeviceBeen>)
}
