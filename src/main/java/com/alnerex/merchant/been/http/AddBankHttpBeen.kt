package com.alnerex.merchant.been.http

import client.xiudian_overseas.base.been.CommonHttpBeen

/**
 * @Description com.alnerex.merchant.been.http/AddBankHttpBeen
 */
class AddBankHttpBeen(
        var account:String,
        var ownerName:String,//开户人名字
        var orgName:String,//开户总行名称
        var orgSubName:String,//开户行支行名称
        var terminalCode:String = "1",
        var ifContinueBind:Boolean = false
) : CommonHttpBeen()
