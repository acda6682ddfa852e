package com.torsavan.provider.been.bus

//刷新设备详情
class EqDetailRefreshBus{}
