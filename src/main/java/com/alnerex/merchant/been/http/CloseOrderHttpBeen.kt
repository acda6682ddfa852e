/*
 * Adds refundAmount, tradeNo, closeDate, eqSn and pbSn strings to the CommonHttpBeen base class.
 */
package com.alnerex.merchant.been.http

import client.xiudian_overseas.base.been.CommonHttpBeen

class CloseOrderHttpBeen(
    var refundAmount: String,
    var tradeNo: String,
    var closeDate: String,
    var eqSn: String,
    var pbSn: String
) : CommonHttpBeen()
