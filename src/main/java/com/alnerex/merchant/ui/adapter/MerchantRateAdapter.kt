/*
 * Binds merchant rate rows. The title is the equipment model, then the allocation proportion
 * string, then a full-width colon. The rate is shown with a percent sign, so a rate of 30 shows
 * "30%". The Context passed to the constructor supplies the strings.
 */
package com.alnerex.merchant.ui.adapter

import android.content.Context
import android.widget.TextView

import client.xiudian_overseas.base.ext.resStr

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.torsavan.provider.been.json.MerchantDetailRatesBeen
import com.alnerex.merchant.R

/**
 * 商户分成比例适配器
 */
class MerchantRateAdapter(
    var context: Context,
    res:Int = R.layout.item_merchant_detail_rate
) : BaseQuickAdapter<MerchantDetailRatesBeen,BaseViewHolder>(res){

    override fun convert(holder: BaseViewHolder?, item: MerchantDetailRatesBeen?) {
        holder!!.itemView.findViewById<TextView>(R.id.tvRateTitle).text = "${item!!.eqModel}" + context.resStr(R.string.the_proportion_of_allocation)+"："
        holder.itemView.findViewById<TextView>(R.id.taRate).text = "${item.rate}%"
    }
}
