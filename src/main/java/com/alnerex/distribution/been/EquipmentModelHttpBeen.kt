/*
 * Carries country and language, which default to the values paramDao holds when an instance is
 * built.
 */
package com.alnerex.distribution.been

import client.xiudian_overseas.base.ext.paramDao

class EquipmentModelHttpBeen(
    var country:String= paramDao.getValue("country"),
    var language:String=paramDao.getValue("language")
)
