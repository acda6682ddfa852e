package com.torsavan.provider.been.http

import client.xiudian_overseas.base.ext.getParamDao

//上分下分记录
class AllotHistoryHttpBeen(
    var country : String = getParamDao().getValue("country"),   //国家码
    var language : String = getParamDao().getValue("language"),   //语言码
    var childAcode : String,          //当前下级运营商代码
    var operateType : String,   //当前操作类型
    var deviceModel : String,      //设备型号
    var includeChild : Int = 1,    //是否包含下级记录
    var includeSelf : Int = 1,     //是否包含自己记录
    var page : Int = 1,                  //分页参数（第几页）
    var rows : Int = 30                   //每页记录数
) {
}
