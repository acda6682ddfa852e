package com.torsavan.provider.been

/**
 * 加密请求参数：签名、随机数和token
 */
class TokenRsaBean(var sign: String?, var nounstr: String?, var token: String?)
