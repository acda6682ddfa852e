/*
 * Receives MyMerchantModel's results: the merchant list, empty when nothing arrives, and the count
 * object, null when it is absent.
 */
package com.alnerex.merchant.mvp.my_merchant

import com.alnerex.merchant.been.json.MyMerchantCountBean
import com.alnerex.merchant.been.json.MyMerchantListBeen
import com.alnerex.merchant.mvp.MerchantBaseHandler

interface MyMerchantHandler : MerchantBaseHandler {

    fun myMerchantListBeenH(merchantList: List<MyMerchantListBeen>)
    fun myMerchantCountBeenH(merchantList: MyMerchantCountBean?)
}
