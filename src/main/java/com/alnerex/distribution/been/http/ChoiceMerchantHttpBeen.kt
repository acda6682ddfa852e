package com.alnerex.distribution.been.http

/**
 * 配置代理商
 */
class ChoiceMerchantHttpBeen(var merchantName: String = ""//商户名称
)
