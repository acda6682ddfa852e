/*
 * Callback contract that hands a fetched drop-line list back toward the presenter.
 */
package com.alnerex.merchant.mvp.drop_line

import com.alnerex.merchant.been.json.DropLineBeen
import com.alnerex.merchant.mvp.MerchantBaseHandler

interface DropLineHandler: MerchantBaseHandler {
    fun dropLineListH(dropList: List<DropLineBeen>)

}
