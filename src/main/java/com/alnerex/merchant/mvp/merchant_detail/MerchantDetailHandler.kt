/*
 * Callbacks that MerchantDetailModel uses to report parsed merchant detail, whether removal
 * succeeded, and the server message when removal fails with code 0032.
 */
package com.alnerex.merchant.mvp.merchant_detail

import com.torsavan.provider.been.json.MerchantDetailDataBeen
import com.alnerex.merchant.been.json.AgentEqDetailBeen
import com.alnerex.merchant.mvp.MerchantBaseHandler

interface MerchantDetailHandler : MerchantBaseHandler {
    fun merchantDetailDataBeenH(dataBeen: MerchantDetailDataBeen)

    fun removeMerchantResultH(result: Boolean)

    fun agentEqDetailDataBeenH(dataBeen: AgentEqDetailBeen)

    fun delMerchantDialogTipH(msg: String)
}
