/*
 * Adds page and rows (default 20) to the country, language and token defaults inherited from the
 * base.
 */
package com.alnerex.merchant.been

class WithdrawalListHttpBeen(
        var page:Int,
        var rows:Int = 20
) : EquipmentTypeHttpBeen()
