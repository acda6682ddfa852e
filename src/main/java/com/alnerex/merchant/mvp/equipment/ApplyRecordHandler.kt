/*
 * Receives parsed application records from ApplyRecordModel; the default body ignores them.
 */
package com.alnerex.merchant.mvp.equipment

import com.alnerex.merchant.been.ApplyRecordBean
import com.alnerex.merchant.mvp.MerchantBaseHandler

interface ApplyRecordHandler : MerchantBaseHandler {
    fun setList(list: List<ApplyRecordBean>) {}
}
