/*
 * Describes a request to allot or recycle devices for an agent. Country and language default to
 * values read from getParamDao() each time an instance is created.
 */
package com.alnerex.distribution.been.http

import client.xiudian_overseas.base.ext.getParamDao

/**
 * 分配或回收设备实体
 */


class AllotAndRecycleHttpBeen(

    country: String = getParamDao().getValue("country"),
    language: String = getParamDao().getValue("language"),
    /** 操作类型 allot分配 recycle回收 */
    operateType: String,
    /** 当前代理用户的acode(填当前用户) */
    childAcode: String,
    /** 设备类型 */
    deviceModel: String,
    /** 设备SN号 */
    deviceSnIds: String

) {
    var country: String
    var language: String
    var operateType: String
    var childAcode: String
    var deviceModel: String
    var deviceSnIds: String

    /**
     * Copies each constructor argument into its matching property, so the getParamDao() defaults
     * are evaluated once per instance and then fixed.
     */
    init {
        this.country = country
        this.language = language
        this.operateType = operateType
        this.childAcode = childAcode
        this.deviceModel = deviceModel
        this.deviceSnIds = deviceSnIds
    }
}
