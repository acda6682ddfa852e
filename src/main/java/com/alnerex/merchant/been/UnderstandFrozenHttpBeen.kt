package com.alnerex.merchant.been

import client.xiudian_overseas.base.ext.getParamDao

/**
 * @Description com.alnerex.merchant.been/UnderstandFrozenHttpBeen
 */
class UnderstandFrozenHttpBeen(
        var country: String = getParamDao().getValue("country"),
        var language: String = getParamDao().getValue("language")
)
