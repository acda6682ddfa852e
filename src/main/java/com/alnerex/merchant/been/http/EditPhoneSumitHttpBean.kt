/*
 * Adds mcode, oldPhone, newPhone and code strings to CommonHttpBeen.
 */
package com.alnerex.merchant.been.http

import client.xiudian_overseas.base.been.CommonHttpBeen

class EditPhoneSumitHttpBean(
    var mcode:String,
    var oldPhone:String,
    var newPhone:String,
    var code:String
):CommonHttpBeen()
