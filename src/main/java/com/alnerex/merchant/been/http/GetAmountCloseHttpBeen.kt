/*
 * Adds a required ordersCode and closeDate string to whatever CommonHttpBeen itself provides.
 */
package com.alnerex.merchant.been.http

import client.xiudian_overseas.base.been.CommonHttpBeen

class GetAmountCloseHttpBeen(
    var ordersCode: String,
    var closeDate: String,
) : CommonHttpBeen()
