/*
 * Holds one profit record's fields, each nullable and null by default.
 */
package com.alnerex.merchant.been.json

class AgentProfitsListBeen {
  /**
   * applyType and applyTypeName are set separately, and nothing here keeps them consistent; the
   * same holds for rationTypealte and rationTypealteStr.
   */
  var applyType:Int? = null
  var applyTypeName:String? = null
  var closeDate:String? = null
  var createDate:String? = null
  var date:String? = null
  var eqModel:String? = null
  var eqSnId:String? = null
  var getMerchantName:String? = null
  var income:Double? = null
  var mCode:String? = null
  var operator:String? = null
  var powerbankSnid:String? = null
  var pwModel:String? = null
  var rationTypealte:Int? = null
  var rationTypealteStr:String? = null
  var remark:String? = null
  var tradeNo:String? = null
}
