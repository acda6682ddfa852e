/*
 * Country and language default to getParamDao() values, looked up on each construction; eqSnid is
 * required, and pbSn falls back to the fixed string "1111" when omitted.
 */
package com.alnerex.merchant.been.http

import client.xiudian_overseas.base.ext.getParamDao

class QueryPwsByEqHttpBeen(
    var country: String = getParamDao().getValue("country"),
    var language: String = getParamDao().getValue("language"),
    var eqSnid: String,
    var pbSn: String = "1111"
)
