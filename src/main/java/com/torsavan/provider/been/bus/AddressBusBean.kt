package com.torsavan.provider.been.bus

//商家添加页，获取当前位置的信息
class AddressBusBean(
    var address: String,
    var addressDetail: String,
    var lat: Double,
    var lng: Double
) {

}
