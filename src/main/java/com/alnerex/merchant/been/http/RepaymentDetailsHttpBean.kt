/*
 * Carries one mutable month string and extends CommonHttpBeen.
 */
package com.alnerex.merchant.been.http

import client.xiudian_overseas.base.been.CommonHttpBeen

class RepaymentDetailsHttpBean(/**
 * month
 */
    var month: String
) : CommonHttpBeen() {
}
