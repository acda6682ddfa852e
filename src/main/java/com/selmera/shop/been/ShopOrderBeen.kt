package com.selmera.shop.been

import java.io.Serializable

/**
 * desc   : 订单实体类
 */
class ShopOrderBeen : Serializable {
    /**
     * 代理商编号
     */
    var agentCode: String? = null
    /**
     * 收货地址
     */
    var buyerAddress: String? = null
    /**
     * 收货人姓名
     */
    var buyerName: String? = null
    /**
     * 收货人手机号
     */
    var buyerPhone: String? = null
    /**
     * 代理商订单商品code
     */
    var code: String? = null
    /**
     * 发货状态
     */
    var deliveryStatus: Int? = null
    /**
     * 快递公司
     */
    var expressName: String? = null
    /**
     * 快递单号
     */
    var expressNumber: String? = null
    /**
     * 订单创建日期
     */
    var gmtCreate: String? = null
    /**
     * 更新时间
     */
    var gmtModified: String? = null
    /**
     * 商品介绍
     */
    var intro: String? = null
    /**
     * 型号
     */
    var model: String? = null
    /**
     * 支付状态
     */
    var payStatus: String? = null
    /**
     * 支付类型
     */
    var payType: Int? = null
    /**
     * 商品单价
     */
    var price: Double? = null
    /**
     * 商品名称
     */
    var subject: String? = null
    /**
     * 实际支付总费用
     */
    var totalAmount: Double? = null
    /**
     * 商品数量
     */
    var totalNum: Int? = null
}
