/*
 * Requires only mCode; eqSnIds defaults to a new empty list for each instance, and eqSnId, eqSns
 * and eqModel default to empty strings.
 */
package com.alnerex.merchant.been.http

import java.util.ArrayList

class MerchantUnbindEqHttpBeen(
    var mCode: String,
    var eqSnIds: ArrayList<String> = arrayListOf(),
    var eqSnId: String = "",
    var eqSns:String = "",
    var eqModel: String = ""
)
