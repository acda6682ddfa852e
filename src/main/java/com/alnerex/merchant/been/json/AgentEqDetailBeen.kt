/*
 * Pairs one merchantDetail record with its powerbankList; both start null until assigned.
 */
package com.alnerex.merchant.been.json

import com.torsavan.provider.been.json.AgentEqDetailListBeen
import com.torsavan.provider.been.json.DetailPowerbankListBeen

class AgentEqDetailBeen {
    var merchantDetail: AgentEqDetailListBeen? = null
    var powerbankList: MutableList<DetailPowerbankListBeen>? = null
}
