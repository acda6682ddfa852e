/*
 * Carries a merchant's rate for one device model. Country and language are read from getParamDao()
 * when the object is built, unless the caller passes them.
 */
package com.alnerex.distribution.been.http

import client.xiudian_overseas.base.ext.getParamDao

class AddMerchantRateHttpBeen(

    country: String = getParamDao().getValue("country"),
    language: String = getParamDao().getValue("language"),
    mCode: String,
    eqModel: String,
    rate: String
) {

    var country: String
    var language: String
    var mCode: String
    var eqModel: String
    var rate: String

    init {
        this.country = country
        this.language = language
        this.mCode = mCode
        this.eqModel = eqModel
        this.rate = rate
    }
}
