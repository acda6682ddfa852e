package com.selmera.shop.been.http

/**
 * desc   : 查询订单详情 请求参数实体类
 */
class OrderDetailHttpBeen(var tradeNo: String)
