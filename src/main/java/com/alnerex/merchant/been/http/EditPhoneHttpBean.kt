/*
 * Adds one phone string to the CommonHttpBeen base class.
 */
package com.alnerex.merchant.been.http

import client.xiudian_overseas.base.been.CommonHttpBeen

class EditPhoneHttpBean(
    var phone:String
):CommonHttpBeen()
