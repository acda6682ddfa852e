/*
 * Serializable holder of order-filter criteria; each text field starts empty.
 */
package com.torsavan.provider.been

import java.io.Serializable

/**
 * 订单筛选
 */
class OrderFilterBeen : Serializable {
    var etShopName : String = ""
    var etAgentName : String = ""
    var eqModel : String = ""
    var startTime : String = ""
    var endTime : String = ""
    var etSn : String = ""
    var tradeNo : String = ""
    /**
     * Only non-string field; it starts true.
     */
    var serch = true
}
