package com.alnerex.merchant.been.http

/**
 * @Description com.alnerex.merchant.been.http/AgentMerchantDetailHttpBeen
 */
class AgentMerchantDetailHttpBeen(
        var merchantCode:String
)
