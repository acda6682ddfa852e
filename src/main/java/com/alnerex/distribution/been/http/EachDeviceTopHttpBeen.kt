package com.alnerex.distribution.been.http

import client.xiudian_overseas.base.ext.getParamDao

/**
 * 每台设备分成
 */
class EachDeviceTopHttpBeen(var country: String = getParamDao().getValue("country"),
                            var language: String = getParamDao().getValue("language"),
                            var childAcode: String,//商户编码
                            var searchSnId: String,
                            var includeChild: Int = 0,
                            var includeSelf: Int = 1
)
