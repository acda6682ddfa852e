/*
 * Serializable holder for one billing rate entry; every field is nullable, so a value that was
 * never set stays null for readers.
 */
package com.torsavan.provider.been.json

import java.io.Serializable

class MerchantDetailRatesBeen : Serializable {
    var eqModel: String? = null//机器种类
    var rate: Int? = null//倍率/小时
    var maxRate: Int? = null//最大费用
    var remark: String? = null//计费模式
    var code: String? = null//计费模式Code
    var gmtCreate: String? = null
    var gmtModified: String? = null
    var mcode: Int? = null
}
