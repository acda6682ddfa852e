package com.selmera.shop.been.json

/**
 * 订单详情json
 */
class OrderDetailBeen {
    /**
     * Every field is nullable, so keys missing from the response stay null after parsing.
     */
    var subject: String?=null//商品名称
    var gmtCreate: String?=null//交易时间
    var totalNum: Int?=null//购买数量
    var totalAmount: String?=null//总价
    var price: String?=null//商品价格
    var payType: String?=null//支付方式
    var buyerName: String?=null//用户名称
    var buyerPhone: String?=null//用户手机
    var buyerAddress: String?=null//用户地址
    var tradeNo: String?=null//交易编号
    var intro: String?=null//商品介绍
    var deliveryStatus: String?=null//发货状态
}
