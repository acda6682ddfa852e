/*
 * Callback contract that carries a loaded frozen list back to the presenter; its list method does
 * nothing by default.
 */
package com.alnerex.merchant.mvp.withdrawal.frozen

import com.alnerex.merchant.been.json.UnderstandFrozenBeen
import com.alnerex.merchant.mvp.MerchantBaseHandler

interface UnderstandFrozenHandler : MerchantBaseHandler {

    /**
     * 处理冻结列表
     */
    fun understandFrozenH(eqTypeList: List<UnderstandFrozenBeen>) {}

}
