/*
 * Carries the field values for adding a merchant. Three constructors fill it: a full parameter
 * list, a short form with only eqSnids, eqModel and mCode, or a copy of an AddMerchantHttpBeen.
 * The full and copy constructors set each String field only when its source is neither null nor
 * empty, so a blank input leaves that field null rather than "". eqSnids, longitude, latitude and
 * chargeModes are always assigned as given, and nothing is validated or computed.
 */
package com.alnerex.distribution.been.http

import android.text.TextUtils

class AddMerchantHttpPostBeen {
    /**
     * time and timedCode have no defaults, so every caller of this form must pass them, though an
     * empty value still leaves them null. Example: merchantName = "" keeps merchantName null,
     * while "Shop A" stores "Shop A". A null chargeModes is stored as is and replaces the empty
     * default list.
     */
    constructor(
        eqSnids: ArrayList<String> = ArrayList(),
        eqModel: String = "",
        eqType: String = "",
        profitType: String = "",
        mPlatformRate: String = "",
        agentWithDrawRate: String = "",
        relativeRate: String = "",
        absoluteRate: String = "",
        profession: String = "",
        merchantName: String = "",
        longitude: Double = 0.0,
        latitude: Double = 0.0,
        contactsName: String = "",
        phone: String = "",
        businessHours: String = "",
        top: String = "",
        per: String = "",
        img: String = "",
        chargeModes: ArrayList<Int>? = ArrayList(),
        street: String = "",
        provincialUrbanArea: String = "",
        professionCode: String = "",
        mCode: String = "",
        time: String,
        timedCode: String,
        isSeeOrder: String = "",
        relativeValue: String = ""
    ) {
        // The caller's list object itself is stored, not a copy, so later changes to that list
        // show up in this object.
        this.eqSnids = eqSnids
        if (!TextUtils.isEmpty(eqModel))
            this.eqModel = eqModel
        if (!TextUtils.isEmpty(eqType))
            this.eqType = eqType
        if (!TextUtils.isEmpty(profitType))
            this.profitType = profitType
        if (!TextUtils.isEmpty(mPlatformRate))
            this.mPlatformRate = mPlatformRate
        if (!TextUtils.isEmpty(agentWithDrawRate))
            this.agentWithDrawRate = agentWithDrawRate
        if (!TextUtils.isEmpty(relativeRate))
            this.relativeRate = relativeRate
        if (!TextUtils.isEmpty(relativeValue))
            this.relativeValue = relativeValue
        if (!TextUtils.isEmpty(isSeeOrder))
            this.isSeeOrder = isSeeOrder
        if (!TextUtils.isEmpty(absoluteRate))
            this.absoluteRate = absoluteRate
        if (!TextUtils.isEmpty(profession))
            this.profession = profession
        if (!TextUtils.isEmpty(merchantName))
            this.merchantName = merchantName
        // The coordinates have no emptiness check, so the default 0.0 is stored just like a real
        // position.
        this.longitude = longitude
        this.latitude = latitude
        if (!TextUtils.isEmpty(contactsName))
            this.contactsName = contactsName
        if (!TextUtils.isEmpty(phone))
            this.phone = phone
        if (!TextUtils.isEmpty(businessHours))
            this.businessHours = businessHours
        if (!TextUtils.isEmpty(top))
            this.top = top
        if (!TextUtils.isEmpty(per))
            this.per = per
        if (!TextUtils.isEmpty(img))
            this.img = img
        this.chargeModes = chargeModes
        if (!TextUtils.isEmpty(street))
            this.street = street
        if (!TextUtils.isEmpty(provincialUrbanArea))
            this.provincialUrbanArea = provincialUrbanArea
        if (!TextUtils.isEmpty(professionCode))
            this.professionCode = professionCode
        if (!TextUtils.isEmpty(mCode))
            this.mCode = mCode
        if (!TextUtils.isEmpty(time))
            this.time = time
        if (!TextUtils.isEmpty(timedCode))
            this.timedCode = timedCode
    }

    /**
     * Unlike the other two constructors, this one stores eqModel and mCode even when they are "",
     * so an empty string stays "" here instead of becoming null. Every other field keeps its
     * declared initializer: null, 0.0, or an empty chargeModes list.
     */
    constructor(
        eqSnids: ArrayList<String> = ArrayList(),
        eqModel: String = "",
        mCode: String = ""
    ) {
        this.eqSnids = eqSnids
        this.eqModel = eqModel
        this.mCode = mCode
    }

    /**
     * Applies the same rule as the full constructor, reading each value from bean: a null or empty
     * String on bean leaves the matching field null.
     */
    constructor(bean: AddMerchantHttpBeen) {
        // eqSnids and chargeModes are shared with bean by reference, so edits made through either
        // object affect both.
        eqSnids = bean.eqSnids
        if (!TextUtils.isEmpty(bean.eqModel))
            eqModel = bean.eqModel
        if (!TextUtils.isEmpty(bean.eqType))
            eqType = bean.eqType
        if (!TextUtils.isEmpty(bean.profitType))
            profitType = bean.profitType
        if (!TextUtils.isEmpty(bean.mPlatformRate))
            mPlatformRate = bean.mPlatformRate
        if (!TextUtils.isEmpty(bean.agentWithDrawRate))
            agentWithDrawRate = bean.agentWithDrawRate
        if (!TextUtils.isEmpty(bean.relativeRate))
            relativeRate = bean.relativeRate
        if (!TextUtils.isEmpty(bean.relativeValue))
            relativeValue = bean.relativeValue
        if (!TextUtils.isEmpty(bean.isSeeOrder))
            isSeeOrder = bean.isSeeOrder
        if (!TextUtils.isEmpty(bean.absoluteRate))
            absoluteRate = bean.absoluteRate
        if (!TextUtils.isEmpty(bean.profession))
            profession = bean.profession
        if (!TextUtils.isEmpty(bean.merchantName))
            merchantName = bean.merchantName
        longitude = bean.longitude
        latitude = bean.latitude
        if (!TextUtils.isEmpty(bean.contactsName))
            contactsName = bean.contactsName
        if (!TextUtils.isEmpty(bean.phone))
            phone = bean.phone
        if (!TextUtils.isEmpty(bean.businessHours))
            businessHours = bean.businessHours
        if (!TextUtils.isEmpty(bean.top))
            top = bean.top
        if (!TextUtils.isEmpty(bean.per))
            per = bean.per
        if (!TextUtils.isEmpty(bean.img))
            img = bean.img
        // A null bean.chargeModes is copied as null.
        chargeModes = bean.chargeModes
        if (!TextUtils.isEmpty(bean.street))
            street = bean.street
        if (!TextUtils.isEmpty(bean.provincialUrbanArea))
            provincialUrbanArea = bean.provincialUrbanArea
        if (!TextUtils.isEmpty(bean.professionCode))
            professionCode = bean.professionCode
        if (!TextUtils.isEmpty(bean.mCode))
            mCode = bean.mCode
        if (!TextUtils.isEmpty(bean.time))
            time = bean.time
        if (!TextUtils.isEmpty(bean.timedCode))
            timedCode = bean.timedCode
    }

    /**
     * In Kotlin these initializers run before any secondary constructor body, so they act as the
     * values for every field a constructor skips.
     */
    var eqSnids = ArrayList<String>()
    /**
     * Each nullable String below stays null unless a constructor receives a non-empty value for
     * it, or the short constructor stores one directly.
     */
    var eqModel: String? = null
    var eqType: String? = null
    var profitType: String? = null
    var mPlatformRate: String? = null
    var agentWithDrawRate: String? = null
    var relativeRate: String? = null
    var relativeValue: String? = null
    var isSeeOrder: String? = null
    var absoluteRate: String? = null
    var profession: String? = null
    var merchantName: String? = null
    var longitude: Double = 0.0
    var latitude: Double = 0.0
    var contactsName: String? = null
    var phone: String? = null
    var businessHours: String? = null
    var top: String? = null
    var per: String? = null
    var img: String? = null
    /**
     * Declared nullable because the full and copy constructors can store null here, so readers
     * must handle both null and an empty list.
     */
    var chargeModes: ArrayList<Int>? = ArrayList()
    var street: String? = null
    var provincialUrbanArea: String? = null
    var professionCode: String? = null
    var mCode: String? = null
    /**
     * time and timedCode are required in the full constructor's signature, yet both remain null
     * when they are passed empty.
     */
    var time: String? = null
    var timedCode: String? = null
}
