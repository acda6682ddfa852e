/*
 * Callbacks a merchant-detail screen implements to receive merchant and equipment details, the
 * removal prompt and the removal and unbind outcomes; MerchantDetailPresenter calls them only
 * while its view is set.
 */
package com.alnerex.merchant.mvp.merchant_detail

import client.xiudian_overseas.base.mvp.view.IBaseView

import com.torsavan.provider.been.json.MerchantDetailDataBeen
import com.alnerex.merchant.been.json.AgentEqDetailBeen

interface MerchantDetailView : IBaseView {
    fun merchantDetailDataBeenView(dataBeen: MerchantDetailDataBeen)
    fun agentEqDetailDataBeenView(dataBeen: AgentEqDetailBeen)
    fun delMerchantDialogTipView(msg: String)
    fun removeMerchantResultView(result: Boolean)// 移除商家结果
    fun unbindEquipmentResultView(result: Boolean)
}
