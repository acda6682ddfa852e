/*
 * Holds a required pbSn; country and language default to paramDao lookups made at construction, so
 * positional calls must pass all three or name pbSn.
 */
package com.alnerex.merchant.been.http

import client.xiudian_overseas.base.ext.paramDao

class AgentPowerDetailHttpBeen(
    var country: String = paramDao.getValue("country"),
    var language: String = paramDao.getValue("language"),
    var pbSn: String
)
