package com.torsavan.provider.been.bus

//刷新主页
class HomeRefreshBus {
}
