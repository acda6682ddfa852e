package com.alnerex.distribution.been.http

import client.xiudian_overseas.base.ext.getParamDao

/**
 * 充电宝列表层
 */
class ListOfDeviceHttpBeen(var country: String = getParamDao().getValue("country"),
                           var language: String = getParamDao().getValue("language"),
                           var childAcode: String,//商户编码
                           var operateType: String,//分成类型
                           var deviceModel: String,
                           var searchSnId: String = "",
                           var includeChild: Int = 1,
                           var page: Int = 1,//页码
                           var rows: Int = 30//每页条数
)
