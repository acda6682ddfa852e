package com.torsavan.provider.been.json

import java.io.Serializable

class MerchantDetailLineChargingBeen : Serializable {
    var chargeMode: String? = null//充电方式
    var billing: String? = null//计费
    var depoist: String? = null//押金设置
    var remark: String? = null//机柜编号
    /**
     * Defaults to 0, which is neither 1 nor 2, so 0 means the field was never set.
     */
    var isLine: Int = 0//是否在线状态  1：在线，2：离线
}
