package com.torsavan.provider.been.bus

//选择银行回传银行名称
class GetBankNameBus(var bankName: String) {

}
