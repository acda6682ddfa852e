package com.selmera.shop.been.http

/**
 * desc   : 删除地址 请求参数实体类
 */
class ShopAddressDelHttpBeen(var addressCodes: List<String>)
