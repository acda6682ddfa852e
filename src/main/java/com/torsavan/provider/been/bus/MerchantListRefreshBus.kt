package com.torsavan.provider.been.bus

//从商家详情修改后刷新商家列表
class MerchantListRefreshBus{}
