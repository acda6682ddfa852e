/*
 * Builds a mutable request body for adding a merchant, either from an AddMerchantHttpBeen or from
 * constructor arguments. Most string fields stay null unless a non-empty value arrives, so a blank
 * input leaves the field unset instead of holding an empty string. The short three-argument
 * constructor is the exception and stores its values as given. The lists and coordinates are
 * assigned without any emptiness check.
 */
package com.alnerex.distribution.been.http

import android.text.TextUtils

class AddMerchantHttpPostBeen2 {

    /**
     * Non-null and starts as an empty list, so a holder built without devices still has a list
     * rather than null.
     */
    var eqSnids: ArrayList<String> = ArrayList()
    /**
     * Nullable, unlike eqSnids, because both the bean-based and the long constructor assign it
     * unchecked and may pass null through.
     */
    var chargeModes: ArrayList<Int>? = ArrayList()

    var time: String? = null

    //定时代码
    var timedCode: String? = null

    //插电版机型
    var eqModel: String? = null

    //机器类型
    var eqType: String? = null

    //利润类型
    var profitType: String? = null

    //商户的返现比例
    var mPlatformRate: String? = null

    //合伙人返现比例
    var agentWithDrawRate: String? = null

    //是否可以给普通合伙人查看订单
    var isSeeOrder: String? = null

    //绝对利润
    var absoluteRate: String? = null

    //行业代码
    var professionCode: String? = null

    //商户代码
    var mCode: String? = null

    //合作商名称
    var merchantName: String? = null

    //老板的电话号码
    var phone: String? = null

    //省级城市
    var provincialUrbanArea: String? = null

    //行业
    var profession: String? = null

    //街道
    var street: String? = null

    //老板姓名
    var contactsName: String? = null

    //上月流水
    var top: String? = null

    //每个支付渠道大约占比
    var per: String? = null

    //营业执照
    var img: String? = null

    //营业时间
    var businessHours: String? = null
    /**
     * Non-nullable with a 0.0 default, so a missing location reads as 0.0 rather than absent.
     */
    var longitude: Double = 0.0
    var latitude: Double = 0.0

    /**
     * Copies a field only when TextUtils.isEmpty is false, so null and "" both leave the null
     * default. A value of " " is not empty and is copied.
     */
    constructor(bean: AddMerchantHttpBeen) {
        // Plain reference assignment, so this object and the bean share one list and a later
        // change to either is seen by both.
        eqSnids = bean.eqSnids
        if (!TextUtils.isEmpty(bean.eqModel)) this.eqModel = bean.eqModel
        if (!TextUtils.isEmpty(bean.eqType)) this.eqType = bean.eqType
        if (!TextUtils.isEmpty(bean.profitType)) this.profitType = bean.profitType
        if (!TextUtils.isEmpty(bean.mPlatformRate)) this.mPlatformRate = bean.mPlatformRate
        if (!TextUtils.isEmpty(bean.agentWithDrawRate)) this.agentWithDrawRate =
            bean.agentWithDrawRate
        if (!TextUtils.isEmpty(bean.isSeeOrder)) this.isSeeOrder = bean.isSeeOrder
        if (!TextUtils.isEmpty(bean.absoluteRate)) this.absoluteRate = bean.absoluteRate
        if (!TextUtils.isEmpty(bean.profession)) this.profession = bean.profession
        if (!TextUtils.isEmpty(bean.merchantName)) this.merchantName = bean.merchantName
        // Coordinates are copied even when they are 0.0, since a Double has no empty state to
        // test.
        this.longitude = bean.longitude
        this.latitude = bean.latitude
        if (!TextUtils.isEmpty(bean.contactsName)) this.contactsName = bean.contactsName
        if (!TextUtils.isEmpty(bean.phone)) this.phone = bean.phone
        if (!TextUtils.isEmpty(bean.businessHours)) this.businessHours = bean.businessHours
        if (!TextUtils.isEmpty(bean.top)) this.top = bean.top
        if (!TextUtils.isEmpty(bean.per)) this.per = bean.per
        if (!TextUtils.isEmpty(bean.img)) this.img = bean.img
        // Copied unchecked, so a null or empty chargeModes in the bean replaces the default empty
        // list.
        this.chargeModes = bean.chargeModes
        if (!TextUtils.isEmpty(bean.street)) this.street = bean.street
        if (!TextUtils.isEmpty(bean.provincialUrbanArea)) this.provincialUrbanArea =
            bean.provincialUrbanArea
        if (!TextUtils.isEmpty(bean.professionCode)) this.professionCode = bean.professionCode
        if (!TextUtils.isEmpty(bean.mCode)) this.mCode = bean.mCode
        if (!TextUtils.isEmpty(bean.time)) this.time = bean.time
        if (!TextUtils.isEmpty(bean.timedCode)) this.timedCode = bean.timedCode
    }


    /**
     * Unlike the other constructors, this one assigns the strings directly, so eqModel = "" leaves
     * eqModel holding "" rather than null.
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
     * Defaults every argument except time and timedCode, which callers must always pass. Each
     * string is kept only when non-empty: for example, eqType = "" skips the assignment and eqType
     * stays null.
     */
    constructor(
        eqSnids: ArrayList<String> = ArrayList(),
        eqModel: String = "",
        eqType: String = "",
        profitType: String = "",
        mPlatformRate: String = "",
        agentWithDrawRate: String = "",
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
        this.eqSnids = eqSnids
        if (!eqModel.isNullOrEmpty()) this.eqModel = eqModel
        if (!eqType.isNullOrEmpty()) this.eqType = eqType
        if (!profitType.isNullOrEmpty()) this.profitType = profitType
        if (!mPlatformRate.isNullOrEmpty()) this.mPlatformRate = mPlatformRate
        if (!agentWithDrawRate.isNullOrEmpty()) this.agentWithDrawRate = agentWithDrawRate
        if (!isSeeOrder.isNullOrEmpty()) this.isSeeOrder =
            isSeeOrder
        if (!absoluteRate.isNullOrEmpty()) this.absoluteRate = absoluteRate
        if (!profession.isNullOrEmpty()) this.profession = profession
        if (!merchantName.isNullOrEmpty()) this.merchantName = merchantName
        this.longitude = longitude
        this.latitude = latitude
        if (!contactsName.isNullOrEmpty()) this.contactsName = contactsName
        if (!phone.isNullOrEmpty()) this.phone = phone
        if (!businessHours.isNullOrEmpty()) this.businessHours = businessHours
        if (!top.isNullOrEmpty()) this.top = top
        if (!per.isNullOrEmpty()) this.per = per
        if (!img.isNullOrEmpty()) this.img = img
        // Assigned unchecked, so passing null here makes chargeModes null.
        this.chargeModes = chargeModes
        if (!street.isNullOrEmpty()) this.street = street
        if (!provincialUrbanArea.isNullOrEmpty()) this.provincialUrbanArea = provincialUrbanArea
        if (!professionCode.isNullOrEmpty()) this.professionCode = professionCode
        if (!mCode.isNullOrEmpty()) this.mCode = mCode
        // time is a non-null String, so this check only filters out "".
        if (!time.isNullOrEmpty()) this.time = time
        if (!timedCode.isNullOrEmpty()) this.timedCode = timedCode
    }
}
