/*
 * Pairs a power bank serial with an equipment serial plus a nullable Int isCurrentAgent;
 * everything starts at null.
 */
package com.torsavan.provider.been.json

import java.io.Serializable

class DetailPowerbankListBeen : Serializable {
    var isCurrentAgent: Int? = null
    var powerBankSn: String? = null
    var equipmentSn: String? = null//equipment sn
}
