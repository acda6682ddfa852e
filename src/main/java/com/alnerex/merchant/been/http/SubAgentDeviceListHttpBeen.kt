package com.alnerex.merchant.been.http

import client.xiudian_overseas.base.ext.paramDao

/**
 * country and language read paramDao when each instance is built. By default it lists sub-agent
 * devices only (includeChild 1, includeSelf 0), page 1 of 20 rows.
 */
class SubAgentDeviceListHttpBeen(
    /**
     * country 国家 推送
     */
    var country: String = paramDao.getValue("country"),
    /**
     * language语言 推送
     */
    var language: String = paramDao.getValue("language"),
    /**
     * 设备类型 借出-0，归还-1（操作类型 )
     */
    var operateType: Int,
    /**
     * 目标代理商编号
     */
    var childAcode: String = "",
    /**
     * 设备搜索 SN
     */
    var searchSnId: String,
    /**
     * 是否包含下级设备,'1':是,'0': 否
     */
    var includeChild: Int = 1,
    /**
     * 是否包含己方设备,'1':是,'0': 否
     */
    var includeSelf: Int = 0,
    /**
     * 型号
     */
    var deviceModel:String,
    /**
     * 页码
     */
    var page: Int=1,
    /**
     * 条数
     */
    var rows: Int=20

) {

}
