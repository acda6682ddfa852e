/*
 * Country and language default to getParamDao() values, looked up again on every construction;
 * eqSnid and position must be passed.
 */
package com.alnerex.merchant.been.http

import client.xiudian_overseas.base.ext.getParamDao

class PopPowerHttpBeen(
    var country: String = getParamDao().getValue("country"),
    var language: String = getParamDao().getValue("language"),
    var eqSnid: String,
    var position: String
)
