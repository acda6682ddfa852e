package com.alnerex.distribution.been.http

/**
 * 充电宝可用套餐
 */
class MerchantComboUpdateHttpBeen(var chargeModes: List<Int>,
                                  var mCode: String
)
