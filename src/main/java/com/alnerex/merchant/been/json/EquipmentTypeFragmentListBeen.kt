/*
 * Device row for a multi-item list adapter; itemType comes straight from deviceType, while the
 * other fields start null.
 */
package com.alnerex.merchant.been.json

import com.chad.library.adapter.base.entity.MultiItemEntity

class EquipmentTypeFragmentListBeen:MultiItemEntity {

    var agentCode: String? = null
    var agentName: String? = null
    var agentTel: String? = null
    var borrowCount: Int? = null
    var canBorrow: Int? = null
    var canRefund: Int? = null
    var deviceModel: String? = null
    var eqSn: String? = null
    var lastOnlineTime: String? = null
    var mcode: String? = null
    var merchantAddr: String? = null
    var merchantName: String? = null
    var model: String? = null
    var status: Int? = null
    var type: String? = null
    var unfoldStatus: Int? = null
    /**
     * Non-null with a default of 1; itemType reads it on each access, so reassigning it changes
     * the row's type.
     */
    var deviceType:Int = 1
    override val itemType: Int
       get() = deviceType
}
