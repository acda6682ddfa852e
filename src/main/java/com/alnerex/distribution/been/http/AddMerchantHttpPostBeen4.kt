/*
 * Holds the request fields for adding a merchant with its devices, rates, location and contact
 * data, filled by one of three constructors. The full constructor and the copy constructor from
 * AddMerchantHttpBeen set each string field only when the incoming value is non-empty, so blank
 * inputs leave that field null. Coordinates and the two lists are assigned as given. The short
 * constructor sets only the device list, eqModel and mCode, and stores them without a check, so an
 * empty eqModel stays an empty string rather than null.
 */
package com.alnerex.distribution.been.http

import android.text.TextUtils

class AddMerchantHttpPostBeen4 {

    var eqSnids = ArrayList<String>()//设备编码列表
    var eqModel: String? = null//设备类型
    var eqType: String? = null//设备型号
    var profitType: String? = null//分润周期
    var mPlatformRate: String? = null//平台与商户
    var agentWithDrawRate: String? = null//代理与平台的分润比例
    var isSeeOrder: String? = null//新增商户专有 隔离订单 0查看订单 1不看订单
    var absoluteRate: String? = null//绝对
    var profession: String? = null//行业编码


    /**
     * Starts as an empty list. The full and copy constructors replace it with the caller's list,
     * which may be null, while the short constructor keeps this default.
     */
    var chargeModes: ArrayList<Int>? = ArrayList<Int>()


    //新增商户专有

    var merchantName: String? = null
    /**
     * Coordinates default to 0.0 and, unlike the string fields, are always overwritten by the full
     * and copy constructors, even with zero.
     */
    var longitude: Double = 0.0
    var latitude: Double = 0.0
    var contactsName: String? = null
    var phone: String? = null
    var businessHours: String? = null
    var top: String? = null
    var per: String? = null
    var img: String? = null
    var street: String? = null
    var provincialUrbanArea: String? = null
    var professionCode: String? = null
    var mCode: String? = null
    var time: String? = null
    var timedCode: String? = null


    /**
     * time and timedCode have no defaults, so every call through this constructor must pass them.
     * Passing empty strings still leaves both fields null because of the checks below.
     */
    constructor(
        eqSnids: ArrayList<String> = ArrayList<String>(),
        eqModel: String = "",
        eqType: String = "",
        profitType: String = "",
        mPlatformRate: String = "",
        agentWithDrawRate: String = "",
        relativeRate: String = "",
        absoluteRate: String = "",
        profession: String = "",
        merchantName: String = "",
        longitude: Double = 0.toDouble(),
        latitude: Double = 0.toDouble(),
        contactsName: String = "",
        phone: String = "",
        businessHours: String = "",
        top: String = "",
        per: String = "",
        img: String = "",
        chargeModes: ArrayList<Int>? = ArrayList<Int>(),
        street: String = "",
        provincialUrbanArea: String = "",
        professionCode: String = "",
        mCode: String = "",
        time: String,
        timedCode: String,
        isSeeOrder: String = "",
        relativeValue: String = ""
    ) {

        this.eqSnids = eqSnids

        // TextUtils.isEmpty is true for null or zero length. For example, eqType = "" skips the
        // assignment and eqType stays null, while eqType = "X1" is stored.
        if (!TextUtils.isEmpty(eqModel)) this.eqModel = eqModel
        if (!TextUtils.isEmpty(eqType)) this.eqType = eqType
        if (!TextUtils.isEmpty(profitType)) this.profitType = profitType
        if (!TextUtils.isEmpty(mPlatformRate)) this.mPlatformRate = mPlatformRate
        if (!TextUtils.isEmpty(agentWithDrawRate)) this.agentWithDrawRate = agentWithDrawRate
        if (!TextUtils.isEmpty(isSeeOrder)) this.isSeeOrder = isSeeOrder
        if (!TextUtils.isEmpty(absoluteRate)) this.absoluteRate = absoluteRate
        if (!TextUtils.isEmpty(profession)) this.profession = profession


        //新增商户专有
        if (!TextUtils.isEmpty(merchantName)) this.merchantName = merchantName
        // Assigned without a check, so a default of 0.0 is kept as if it were a real coordinate.
        this.longitude = longitude
        this.latitude = latitude
        if (!TextUtils.isEmpty(contactsName)) this.contactsName = contactsName
        if (!TextUtils.isEmpty(phone)) this.phone = phone
        if (!TextUtils.isEmpty(businessHours)) this.businessHours = businessHours
        if (!TextUtils.isEmpty(top)) this.top = top
        if (!TextUtils.isEmpty(per)) this.per = per
        if (!TextUtils.isEmpty(img)) this.img = img

        // Stored as passed, including null, without the emptiness check used for the strings.
        this.chargeModes = chargeModes

        if (!TextUtils.isEmpty(street)) this.street = street
        if (!TextUtils.isEmpty(provincialUrbanArea)) this.provincialUrbanArea = provincialUrbanArea
        if (!TextUtils.isEmpty(professionCode)) this.professionCode = professionCode
        if (!TextUtils.isEmpty(mCode)) this.mCode = mCode
        if (!TextUtils.isEmpty(time)) this.time = time
        if (!TextUtils.isEmpty(timedCode)) this.timedCode = timedCode


    }

    /**
     * Unlike the full constructor, this one stores eqModel and mCode directly, so omitted
     * arguments become empty strings rather than null. Every other field keeps its declared
     * default, such as null strings and 0.0 coordinates.
     */
    constructor(
        eqSnids: ArrayList<String> = ArrayList<String>(),
        eqModel: String = "",
        mCode: String = ""
    ) {
        this.eqSnids = eqSnids
        this.eqModel = eqModel

        this.mCode = mCode

    }

    /**
     * Copies an existing AddMerchantHttpBeen field by field, using the same rule as the full
     * constructor: empty or null strings leave the target field null.
     */
    constructor(bean: AddMerchantHttpBeen) {
        // Only the list reference is taken over, so later changes to bean.eqSnids also show up in
        // this object.
        this.eqSnids = bean.eqSnids

        if (!TextUtils.isEmpty(bean.eqModel)) this.eqModel = bean.eqModel
        if (!TextUtils.isEmpty(bean.eqType)) this.eqType = bean.eqType
        if (!TextUtils.isEmpty(bean.profitType)) this.profitType = bean.profitType
        if (!TextUtils.isEmpty(bean.mPlatformRate)) this.mPlatformRate = bean.mPlatformRate
        if (!TextUtils.isEmpty(bean.agentWithDrawRate)) this.agentWithDrawRate =
            bean.agentWithDrawRate
        if (!TextUtils.isEmpty(bean.isSeeOrder)) this.isSeeOrder = bean.isSeeOrder
        if (!TextUtils.isEmpty(bean.absoluteRate)) this.absoluteRate = bean.absoluteRate
        if (!TextUtils.isEmpty(bean.profession)) this.profession = bean.profession


        //新增商户专有
        if (!TextUtils.isEmpty(bean.merchantName)) this.merchantName = bean.merchantName
        this.longitude = bean.longitude
        this.latitude = bean.latitude
        if (!TextUtils.isEmpty(bean.contactsName)) this.contactsName = bean.contactsName
        if (!TextUtils.isEmpty(bean.phone)) this.phone = bean.phone
        if (!TextUtils.isEmpty(bean.businessHours)) this.businessHours = bean.businessHours
        if (!TextUtils.isEmpty(bean.top)) this.top = bean.top
        if (!TextUtils.isEmpty(bean.per)) this.per = bean.per
        if (!TextUtils.isEmpty(bean.img)) this.img = bean.img

        this.chargeModes = bean.chargeModes

        if (!TextUtils.isEmpty(bean.street)) this.street = bean.street
        if (!TextUtils.isEmpty(bean.provincialUrbanArea)) this.provincialUrbanArea =
            bean.provincialUrbanArea
        if (!TextUtils.isEmpty(bean.professionCode)) this.professionCode = bean.professionCode
        if (!TextUtils.isEmpty(bean.mCode)) this.mCode = bean.mCode
        // Here time and timedCode get the same non-empty check as the other strings, so a bean
        // without them leaves both null.
        if (!TextUtils.isEmpty(bean.time)) this.time = bean.time
        if (!TextUtils.isEmpty(bean.timedCode)) this.timedCode = bean.timedCode


    }


}
