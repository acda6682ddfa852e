package com.alnerex.distribution.been.http

/**
 * 可铺货设备列表（按型号、SN 关键字分页）
 */
class QueryFillingEqListHttpBeen(
    var page: Int = 1,//页码
    var user_sn: String = "",//SN 关键字
    var machine_model: String//设备型号
)
