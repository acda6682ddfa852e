/*
 * Holds pbSn and mName, both defaulting to empty, plus country and language taken from paramDao
 * lookups at construction.
 */
package com.alnerex.merchant.been.http

import client.xiudian_overseas.base.ext.paramDao

class AgentProfitsTotalHttpBeen (
    var country: String = paramDao.getValue("country"),
    var language: String = paramDao.getValue("language"),
    var pbSn: String="",
    var mName: String=""
)
