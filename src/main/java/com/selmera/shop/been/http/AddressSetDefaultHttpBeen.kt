package com.selmera.shop.been.http

/**
 * desc   : 设为默认地址 请求参数实体类
 */
class AddressSetDefaultHttpBeen(var addressCode: String)
