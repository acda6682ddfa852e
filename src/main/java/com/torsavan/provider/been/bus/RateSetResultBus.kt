package com.torsavan.provider.been.bus

//费率设置成功，更新列表
class RateSetResultBus{}
