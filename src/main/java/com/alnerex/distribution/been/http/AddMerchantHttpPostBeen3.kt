/*
 * Holds the fields of an add-merchant request, filled by one of three constructors: device
 * serials, model and merchant code only; every field given separately; or copied from an
 * AddMerchantHttpBeen. String fields start as null, and the two fuller constructors set a string
 * only when TextUtils.isEmpty is false, so an empty string leaves that field null rather than "".
 * Coordinates and the two lists are always assigned, so 0.0 and null reach the fields as given.
 */
package com.alnerex.distribution.been.http

import android.text.TextUtils

class AddMerchantHttpPostBeen3
{
    // Both the list-taking constructors store the caller's list reference itself, so later changes
    // to that list show up here too.
    var eqSnids: ArrayList<String> = arrayListOf()
    var eqModel: String? = null
    var eqType: String? = null
    var profitType: String? = null
    var mPlatformRate: String? = null
    var agentWithDrawRate: String? = null
    var isSeeOrder: String? = null
    var absoluteRate: String? = null
    var profession: String? = null
    var merchantName: String? = null
    // The fuller constructors assign longitude and latitude without checking them, so 0.0 is kept
    // like any other value.
    var longitude: Double = 0.0
    var latitude: Double = 0.0
    var contactsName: String? = null
    var phone: String? = null
    var businessHours: String? = null
    var top: String? = null
    var per: String? = null
    var img: String? = null
    // This is nullable even though it starts as an empty list, because both fuller constructors
    // assign chargeModes as given, including null.
    var chargeModes: ArrayList<Int>? = arrayListOf()
    var street: String? = null
    var provincialUrbanArea: String? = null
    var professionCode: String? = null
    var mCode: String? = null
    var time: String? = null
    var timedCode: String? = null

    // A call with no arguments resolves here, since the fuller constructor has no default for time
    // and timedCode.
    constructor(eqSnids: ArrayList<String> = arrayListOf(),eqModel: String = "",mCode: String = ""
    )
    {
        // Unlike the other constructors, eqModel and mCode are assigned here without an emptiness
        // check, so passing "" stores "" instead of leaving null.
        this.eqSnids = eqSnids
        this.eqModel = eqModel
        this.mCode = mCode
    }
    // Every string parameter has a default except time and timedCode, which must be passed but may
    // be "" and then stay null.
    constructor(eqSnids: ArrayList<String> = arrayListOf(), eqModel: String = "", eqType: String = "",
                profitType: String = "", mPlatformRate: String = "", agentWithDrawRate: String = "",
                relativeRate: String = "", absoluteRate: String = "", profession: String = "", merchantName: String = "",
                longitude: Double = 0.0, latitude: Double = 0.0, contactsName: String = "",
                phone: String = "", businessHours: String = "", top: String = "", per: String = "",
                img: String = "", chargeModes: ArrayList<Int>? = arrayListOf(), street: String = "", provincialUrbanArea: String = "",
                professionCode: String = "", mCode: String = "", time: String, timedCode: String,
                isSeeOrder: String = "",
                relativeValue: String = ""
    )
    {
        this.eqSnids = eqSnids
        // For example, eqModel = "" fails this check and the field stays null, while eqModel =
        // "A1" is stored.
        if(!TextUtils.isEmpty(eqModel)) this.eqModel = eqModel
        if(!TextUtils.isEmpty(eqType)) this.eqType = eqType
        if(!TextUtils.isEmpty(profitType)) this.profitType = profitType
        if(!TextUtils.isEmpty(mPlatformRate)) this.mPlatformRate = mPlatformRate
        if(!TextUtils.isEmpty(agentWithDrawRate)) this.agentWithDrawRate = agentWithDrawRate

        if(!TextUtils.isEmpty(isSeeOrder)) this.isSeeOrder = isSeeOrder
        if(!TextUtils.isEmpty(absoluteRate)) this.absoluteRate = absoluteRate

        if(!TextUtils.isEmpty(profession)) this.profession = profession
        if(!TextUtils.isEmpty(merchantName)) this.merchantName = merchantName

        this.longitude = longitude
        this.latitude = latitude
        if(!TextUtils.isEmpty(contactsName)) this.contactsName = contactsName
        if(!TextUtils.isEmpty(phone)) this.phone = phone

        if(!TextUtils.isEmpty(businessHours)) this.businessHours = businessHours
        if(!TextUtils.isEmpty(top)) this.top = top
        if(!TextUtils.isEmpty(per)) this.per = per
        if(!TextUtils.isEmpty(img)) this.img = img
        // chargeModes is taken whether null, empty or filled, so a null argument replaces the
        // initial empty list.
        this.chargeModes = chargeModes
        if(!TextUtils.isEmpty(street)) this.street = street
        if(!TextUtils.isEmpty(provincialUrbanArea)) this.provincialUrbanArea = provincialUrbanArea
        if(!TextUtils.isEmpty(professionCode)) this.professionCode = professionCode
        if(!TextUtils.isEmpty(mCode)) this.mCode = mCode

        // time and timedCode are required arguments, yet an empty value still leaves them null
        // through this check.
        if(!TextUtils.isEmpty(time)) this.time = time
        if(!TextUtils.isEmpty(timedCode)) this.timedCode = timedCode
    }

    /****** 构造对象，将另一个对象值传进来，将String类型不为空的值赋到要产生的新对象上 ******/
    constructor(bean: AddMerchantHttpBeen
    )
    {
        // The serial list is shared with bean, not copied, so both objects see later edits to it.
        this.eqSnids = bean.eqSnids
        if(!TextUtils.isEmpty(bean.eqModel)) this.eqModel = bean.eqModel
        if(!TextUtils.isEmpty(bean.eqType)) this.eqType = bean.eqType
        if(!TextUtils.isEmpty(bean.profitType)) this.profitType = bean.profitType
        if(!TextUtils.isEmpty(bean.mPlatformRate)) this.mPlatformRate = bean.mPlatformRate
        if(!TextUtils.isEmpty(bean.agentWithDrawRate)) this.agentWithDrawRate = bean.agentWithDrawRate

        if(!TextUtils.isEmpty(bean.isSeeOrder)) this.isSeeOrder = bean.isSeeOrder
        if(!TextUtils.isEmpty(bean.absoluteRate)) this.absoluteRate = bean.absoluteRate

        if(!TextUtils.isEmpty(bean.profession)) this.profession = bean.profession
        if(!TextUtils.isEmpty(bean.merchantName)) this.merchantName = bean.merchantName

        // Coordinates come over from bean even when they are 0.0.
        this.longitude = bean.longitude
        this.latitude = bean.latitude
        if(!TextUtils.isEmpty(bean.contactsName)) this.contactsName = bean.contactsName
        if(!TextUtils.isEmpty(bean.phone)) this.phone = bean.phone

        if(!TextUtils.isEmpty(bean.businessHours)) this.businessHours = bean.businessHours
        if(!TextUtils.isEmpty(bean.top)) this.top = bean.top
        if(!TextUtils.isEmpty(bean.per)) this.per = bean.per
        if(!TextUtils.isEmpty(bean.img)) this.img = bean.img
        // A null chargeModes on bean makes this field null as well.
        this.chargeModes = bean.chargeModes
        if(!TextUtils.isEmpty(bean.street)) this.street = bean.street
        if(!TextUtils.isEmpty(bean.provincialUrbanArea)) this.provincialUrbanArea = bean.provincialUrbanArea
        if(!TextUtils.isEmpty(bean.professionCode)) this.professionCode = bean.professionCode
        if(!TextUtils.isEmpty(bean.mCode)) this.mCode = bean.mCode

        if(!TextUtils.isEmpty(bean.time)) this.time = bean.time
        if(!TextUtils.isEmpty(bean.timedCode)) this.timedCode = bean.timedCode
    }

}
