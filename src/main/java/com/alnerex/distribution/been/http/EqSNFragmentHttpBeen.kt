package com.alnerex.distribution.been.http

/**
 * 设备SN
 */
class EqSNFragmentHttpBeen(var model: String,
                           var eqSnId: String = "",
                           var page: Int = 1,
                           var rows: Int = 30
)
