/*
 * Screen callbacks for merchant results: the list is non-null but may be empty, and the count is
 * null when no data arrives.
 */
package com.alnerex.merchant.mvp.my_merchant

import client.xiudian_overseas.base.mvp.view.IBaseView

import com.alnerex.merchant.been.json.MyMerchantCountBean
import com.alnerex.merchant.been.json.MyMerchantListBeen

interface MyMerchantView : IBaseView {
    fun myMerchantListBeenView(merchantList: List<MyMerchantListBeen>)
    fun myMerchantCountBeenH(merchantList: MyMerchantCountBean?)
}
