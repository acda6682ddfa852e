package com.alnerex.merchant.been.json

import java.io.Serializable

/**
 * Only part of the sample is mapped; openid, sex and the location fields are not kept.
 */
class WithdrawalWxUseInfoBeen : Serializable {
    /*
    {"openid":"OPENID",
"nickname":"NICKNAME",
"sex":1,
"province":"PROVINCE",
"city":"CITY",
"country":"COUNTRY",
"headimgurl": "http://thirdwx.qlogo.cn/mmopen/g3MonUZtNHkdmzicIlibx6iaFqAc56vxLSUfpb6n5WKSYVY0ChQKkiaJSgQ1dZuTOgvLLrhJbERQQ4eMsv84eavHiaiceqxibJxCfHe/46",
"privilege"
:[
"PRIVILEGE1",
"PRIVILEGE2"
],
"unionid":"o6_bmasdasdsad6_2sgVt7hMZOPfL"
}*/
    var nickname: String? = null//用户昵称
    var unionid: String? = null//用户的唯一标识
    var headimgurl: String? = null//用户头像链接
    var bankName: String? = null//绑定银行
    /**
     * Compare as the string "0" or "1".
     */
    var fee: String? = null // 0:不抽税，1：抽税
}
