package com.torsavan.provider.been.bus

//操作设备后或上下分刷用户信息
class UserInfoRefreshBus {
}
