package com.alnerex.merchant.been.http

import client.xiudian_overseas.base.ext.getParamDao

/**
 * @Description com.alnerex.merchant.been.http/AddMerchantChargingHttpBeen
 */
class AddMerchantChargingHttpBeen(
        var country: String = getParamDao().getValue("country")
        , var language: String = getParamDao().getValue("language")
        , var unitPrice: String
        , var topPrice: String
        , var eqModel: String
        , var eqModelCode: String
        , var code: String
)
