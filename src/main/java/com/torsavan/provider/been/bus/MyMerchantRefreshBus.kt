package com.torsavan.provider.been.bus

//刷我的商家
class MyMerchantRefreshBus{}
