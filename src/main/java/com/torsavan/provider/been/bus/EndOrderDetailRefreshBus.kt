package com.torsavan.provider.been.bus

//订单结束后刷新订单详情页
class EndOrderDetailRefreshBus{}
