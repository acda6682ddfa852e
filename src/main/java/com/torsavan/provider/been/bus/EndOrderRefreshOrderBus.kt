package com.torsavan.provider.been.bus

//订单结束后刷新订单列表
class EndOrderRefreshOrderBus{}
