/*
 * Holds required mCode and eqModel after country and language paramDao defaults, so callers name
 * those two or pass all four.
 */
package com.alnerex.merchant.been.http

import client.xiudian_overseas.base.ext.paramDao

class EqByTypeFraHttpBeen(
    var country:String = paramDao.getValue("country"),
    var language:String = paramDao.getValue("language"),
    var mCode: String,
    var eqModel: String
)
