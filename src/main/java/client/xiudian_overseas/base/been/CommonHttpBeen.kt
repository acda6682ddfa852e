package client.xiudian_overseas.base.been

import client.xiudian_overseas.base.ext.getParamDao

/**
 * 公共参数
 */

 open class CommonHttpBeen(
    var country:String = getParamDao().getValue("country"),
    var language:String = getParamDao().getValue("language"),
    var token:String = getParamDao().getValue("Token")
)
