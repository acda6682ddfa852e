package com.alnerex.merchant.been.http

/**
 * @Description com.alnerex.merchant.been.http/AgentBuyOrderEquipmentApplyRecordsBean
 */

/**
 * 代理商购买消费设备申请记录
 */
class AgentBuyOrderEquipmentApplyRecordsBean(
        /*设备申请类型*/
        var type:Int,
        var page:Int,
        var rows:Int = 10
)
