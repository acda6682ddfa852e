/*
 * Mutable holder for one plan entry; numeric fields are nullable Int values.
 */
package com.alnerex.distribution.been.json

class SetMealListBeen {
    var type :String? =null
    var remark :String? =null
    var status :Int? =null
    var billing :Int? =null
    var chargeMode :Int? =null
    /**
     * isHot and isChoice both start false, unlike the nullable Int fields.
     */
    var isHot  :Boolean =false
    var isRecommend :Int? =null
    var isMulti :Int? =null
    var isChoice:Boolean =false

}
