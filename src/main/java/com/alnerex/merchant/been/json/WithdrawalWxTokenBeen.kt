package com.alnerex.merchant.been.json

import java.io.Serializable

class WithdrawalWxTokenBeen : Serializable {

    /*
    {"access_token":"ACCESS_TOKEN",
"expires_in":7200,
"refresh_token":"REFRESH_TOKEN",
"openid":"OPENID",
"scope":"SCOPE"}*/

    var access_token: String? = null//接口调用凭证
    /**
     * Typed as a string though the sample sends a number, so parse it first, for example 7200
     * seconds.
     */
    var expires_in: String? = null//Access_Token接口调用凭证超时时间，单位（秒）
    var refresh_token: String? = null//用户刷新Access_Token
    var openid: String? = null//授权用户唯一标识
    var unionid: String? = null//授权用户唯一标识
    var scope: String? = null//用户授权的作用域


}
