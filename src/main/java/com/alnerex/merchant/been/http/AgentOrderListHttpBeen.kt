package com.alnerex.merchant.been.http

import client.xiudian_overseas.base.ext.getParamDao

/**
 * @Description com.alnerex.merchant.been.http/AgentOrderListHttpBeen
 */
class AgentOrderListHttpBeen(
        var country: String = getParamDao().getValue("country"),
        var language: String = getParamDao().getValue("language"),
        /**
         * 消费订单状态
         */
        var status: Int,
        var page: Int = 1,
        var rows: Int = 20
)
