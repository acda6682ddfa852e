package com.selmera.shop.been.json

import java.io.Serializable

/**
 * 收件地址信息
 */
class ShopAddressBeen :Serializable{
    var agentCode: String? = null//代理code
    var name: String? = null//地址name
    var phone: String? = null//地址phone
    var province: String? = null//地址province
    var city: String? = null//地址city
    var district: String? = null//地址district
    var address: String? = null//地址address
    /**
     * isDefault and status are nullable Booleans, where null is neither true nor false, so test
     * them with == true.
     */
    var isDefault: Boolean? = null//是否为默认地址
    var status: Boolean? = null//是否生效
    var intro: String? = null//备注
    var code: String? = null
}
