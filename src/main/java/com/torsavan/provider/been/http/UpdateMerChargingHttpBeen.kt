package com.torsavan.provider.been.http

//设置商家充电价格
class UpdateMerChargingHttpBeen (
    var merchantCode: String,
    var top: String = "",         //设置收多少钱
    var per: String = "",      //设置收多少钱
    var time: Int,         //设置多少时间内
    var timedCode: String = "" //打折编码，直接传空
)
