package com.alnerex.distribution.been.http

import client.xiudian_overseas.base.ext.getParamDao

/**
 * 每台设备分成
 */
class MerchantFindExtHttpBeen(var country: String = getParamDao().getValue("country"),
                              var language: String = getParamDao().getValue("language"),
                              var mCode: String,//商户编码
                              var eqModel: String
)
