package com.torsavan.provider.been.bus

//设备解绑后刷新设备列表页
class EqDetailUnBindRefreshBus{}
