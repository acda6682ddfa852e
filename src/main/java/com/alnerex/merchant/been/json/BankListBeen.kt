/*
 * Bank entry whose getTarget hands bankName, or an empty string if it is null, to the index-bar
 * base class.
 */
package com.alnerex.merchant.been.json

import com.torsavan.provider.widget.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean

class BankListBeen :BaseIndexPinyinBean() {
    var bankName: String? = null
    override fun getTarget(): String {
        return bankName ?: ""
    }
}
