package com.alnerex.distribution.been.http

import client.xiudian_overseas.base.ext.getParamDao

/**
 *配置代理商选择
 */
class DistributionHttpBeen(var country: String = getParamDao().getValue("country"),
                           var language: String = getParamDao().getValue("language"),
                           var mCode: String,//商户编码
                           var codes: String)
