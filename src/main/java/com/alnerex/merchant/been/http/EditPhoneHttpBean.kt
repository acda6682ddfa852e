package com.alnerex.merchant.been.http

import client.alnerex.base.been.CommonHttpBeen

/**
 * Adds only the phone number to CommonHttpBeen.
 */
class EditPhoneHttpBean(
    var phone:String
):CommonHttpBeen()
