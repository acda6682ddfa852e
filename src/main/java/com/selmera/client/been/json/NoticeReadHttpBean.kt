package com.selmera.client.been.json

/**公告已读请求实体**/
class NoticeReadHttpBean(
    var adCode: String
)
