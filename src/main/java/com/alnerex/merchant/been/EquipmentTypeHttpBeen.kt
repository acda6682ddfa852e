/*
 * Open base whose country, language and token each default to getParamDao().getValue with their
 * own key when the object is built.
 */
package com.alnerex.merchant.been

import client.xiudian_overseas.base.ext.getParamDao

open class EquipmentTypeHttpBeen(
        var country:String = getParamDao().getValue("country"),
        var language:String = getParamDao().getValue("language"),
        var token:String = getParamDao().getValue("Token")
)
