/*
 * Four nullable string fields for one withdrawal result, all null by default.
 */
package com.alnerex.merchant.been.json

class WithdrawalResultBeen {

    var  totalAmount:String?=null
    var  currentAmount:String?=null
    var  typeName:String?=null
    var  nickName:String?=null

}
