/*
 * Serializable record for one device line in a merchant's detail; unlike the device holder,
 * powerbankList here is a single nullable string.
 */
package com.torsavan.provider.been.json

import java.io.Serializable

class MerchantDetailLinesBeen : Serializable {
    var equipmentSn: String? = null//设备编号
    var model: String? = null//设备型号
    var eqModelCode: String? = null//设备型号
    var borrowCount: String? = null//可借数量
    var eqModel: String? = null//型号英文名称
    var isLine: Int? = null//0，离线 1，在线
    var powerbankList: String? = null
}
