package com.torsavan.provider.been.http

import client.xiudian_overseas.base.ext.getParamDao

//查询单台设备耗电统计
class EachDeviceTopHttpBeen(
    var country: String = getParamDao().getValue("country"),   //国家码
    var language: String = getParamDao().getValue("language"),   //语言码
    var childAcode: String,          //当前下级运营商代码
    var searchSnId: String,      //设备SN
    var includeChild: Int = 0,    //是否包含下级记录
    var includeSelf: Int = 1     //是否包含自己记录
) {
}
