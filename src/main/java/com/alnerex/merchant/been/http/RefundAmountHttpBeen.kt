package com.alnerex.merchant.been.http

/**
 * 退款
 */
class RefundAmountHttpBeen(
    /**
     * 设备SN号
     */
    var eqSnId:String,
    /**
     * 交易单号
     */
    var tradeNo:String,
    /**
     * 是否需要退款：0-仅退货不退款 1-退货退款
     */
    var isRefund:String="0"


)
