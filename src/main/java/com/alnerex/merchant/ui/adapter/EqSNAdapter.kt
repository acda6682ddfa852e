/*
 * Lists power bank serials from DetailPowerbankListBeen in a BaseAdapter. Rows whose
 * isCurrentAgent is 0 are drawn in red, and all others, null included, in #333333. Whether any
 * such row exists is tracked in hasOtherDevices, which is set while binding and recomputed by
 * isHasOtherDevices.
 */
package com.alnerex.merchant.ui.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import com.torsavan.provider.been.json.DetailPowerbankListBeen
import com.alnerex.merchant.R

class EqSNAdapter(var context: Context, var findList: MutableList<DetailPowerbankListBeen>) : BaseAdapter() {
    /**
     * Becomes true once any bound row has isCurrentAgent == 0. isHasOtherDevices recomputes it
     * from the whole list.
     */
    var hasOtherDevices = false

    override fun getCount(): Int {
        return findList.size
    }

    override fun getItemId(position: Int): Long {
        return 0
    }

    override fun getItem(position: Int): Any {
        return 0
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var vh: ViewHolder
        var view: View? = null
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_shop_type, null)
            vh = ViewHolder()
            vh.tvEqType = view.findViewById(R.id.tvEqType)
            view.tag = vh
        } else {
            view = convertView
            vh = view.tag as ViewHolder
        }
        val been = findList[position]
        vh.tvEqType!!.text = been.powerBankSn
        if (been.isCurrentAgent == null || been.isCurrentAgent != 0) {
            vh.tvEqType!!.setTextColor(Color.parseColor("#333333"))
        } else {
            // getView only ever sets the flag, so it stays true after the list changes until
            // isHasOtherDevices runs. It also covers only the rows drawn so far.
            hasOtherDevices = true
            vh.tvEqType!!.setTextColor(Color.parseColor("#ff0000"))
        }
        return view!!
    }

    fun isHasOtherDevices(): Boolean {
        // any stops at the first match and yields false for an empty list.
        hasOtherDevices = findList.any { it.isCurrentAgent == 0 }
        return hasOtherDevices
    }

    class ViewHolder {
        var tvEqType: TextView? = null
    }
}
