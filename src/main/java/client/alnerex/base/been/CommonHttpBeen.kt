package client.alnerex.base.been

import client.alnerex.base.ext.getParamDao

/**
 * 公共参数
 */

 open class CommonHttpBeen(
    var country:String = getParamDao().getValue("country"),
    var language:String = getParamDao().getValue("language"),
    var token:String = getParamDao().getValue("Token")
)
