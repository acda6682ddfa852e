/*
 * Binds each EquipmentTypeBeen to a row showing its eqModel, and marks rows whose isChoice is set
 * by showing the line view and switching the model text to a highlight color.
 */
package com.alnerex.distribution.ui.adapter

import android.graphics.Color
import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.alnerex.distribution.R
import com.alnerex.distribution.been.json.EquipmentTypeBeen

class EquipmentAllotTopAdapter(res: Int = R.layout.item_allotshop_top)
: BaseQuickAdapter<EquipmentTypeBeen, BaseViewHolder>(res) {

    override fun convert(holder: BaseViewHolder?, item: EquipmentTypeBeen?) {
        holder!!.itemView.findViewById<TextView>(R.id.tvModel).text = item!!.eqModel
        holder.itemView.findViewById<View>(R.id.line).visibility =
                if (item.isChoice)View.VISIBLE else View.GONE
        // Both branches set the color because a recycled holder otherwise keeps the previous row's
        // color.
        if (item.isChoice){
            holder.setTextColor(R.id.tvModel,Color.parseColor("#108EEC"))
        }else{
            holder.setTextColor(R.id.tvModel,Color.parseColor("#666666"))
        }

    }


}
