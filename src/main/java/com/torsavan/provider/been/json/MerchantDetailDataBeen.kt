/*
 * Groups a merchant detail with its rate, line, equipment and charging lists; each list may be
 * null, so readers check before iterating.
 */
package com.torsavan.provider.been.json

import java.io.Serializable

class MerchantDetailDataBeen : Serializable {
    var merchant: MerchantDetailBeen? = null
    var costName: String? = null
    var top: String? = null
    var time: Int? = null
    var unitPrice: String? = null
    var timedCode: Int? = null
    var rates: List<MerchantDetailRatesBeen>? = null
    var lines: List<MerchantDetailLinesBeen>? = null
    var equipments: List<MerchantDetailEqBeen>? = null
    var chargeModel: List<MerchantDetailLineChargingBeen>? = null//line array
}
