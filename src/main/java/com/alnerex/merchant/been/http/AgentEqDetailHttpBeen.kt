package com.alnerex.merchant.been.http

import client.xiudian_overseas.base.ext.getParamDao

/**
 * @Description com.alnerex.merchant.been.http/AgentEqDetailHttpBeen
 */
class AgentEqDetailHttpBeen(
        var country:String = getParamDao().getValue("country"),
        var language:String = getParamDao().getValue("language"),
        var eqSn:String
)
