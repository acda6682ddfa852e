package com.selmera.shop.been.http

/**
 * desc   : 地址实体类
 */
class AgentBuyAddressHttpBeen(var code: String,
                              var name: String,
                              var phone: String,
                              var province: String,
                              var city: String,
                              var district: String,
                              var address: String,
                              var isDefault: String)
