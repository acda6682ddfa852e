package com.alnerex.merchant.been

import client.alnerex.base.ext.getParamDao

/**
 * @Description com.alnerex.merchant.been/UnderstandFrozenHttpBeen
 */
class UnderstandFrozenHttpBeen(
        var country: String = getParamDao().getValue("country"),
        var language: String = getParamDao().getValue("language")
)
