package com.torsavan.provider.been.bus

//选择提现银行卡
class WithdrawalChoiceBankBus(
    var payee: String,
    var bankName: String,
    var bankNum: String,
    var subordinateBank: String
) {
}
