/*
 * Binds model tab rows that show the model name and its count in parentheses, so a count of 5
 * shows "(5)". The item's isChoice flag controls both the underline's visibility and the text
 * color. Selected rows are blue and the rest dark grey.
 */
package com.alnerex.merchant.ui.adapter

import android.graphics.Color

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.alnerex.merchant.R
import com.alnerex.merchant.been.json.EquipmentTypeListBeen

/**
 * 设备型号分别适配器
 */
class EquipmentTopAdapter(
    res: Int = R.layout.item_allot_top
): BaseQuickAdapter<EquipmentTypeListBeen,BaseViewHolder>(res){
    override fun convert(holder: BaseViewHolder?, item: EquipmentTypeListBeen?) {
        holder!!.setText(R.id.tvModel,item!!.model)
        holder.setText(R.id.tvCount,"(${item.count})")
        holder.setVisible(R.id.line,item.isChoice)
        // Both branches set the color of both texts, so a recycled holder never keeps the previous
        // row's color.
        if(item.isChoice){
            holder.setTextColor(R.id.tvModel, Color.parseColor("#108eec"))
            holder.setTextColor(R.id.tvCount, Color.parseColor("#108eec"))
        }else{
            holder.setTextColor(R.id.tvModel, Color.parseColor("#333333"))
            holder.setTextColor(R.id.tvCount, Color.parseColor("#333333"))
        }
    }
}
