/*
 * Holds mCode, eqModel, a list of eqSnids, and top, per, time and timedCode, all as strings.
 */
package com.alnerex.merchant.been.http

import java.util.ArrayList

class DistributionHttpBeen(
    var mCode: String,
    var eqModel: String,
    var eqSnids: ArrayList<String>,
    var top: String,
    var per: String,
    var time: String,
    var timedCode: String
)
