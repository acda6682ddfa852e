/*
 * Shows each string of eqModelList as one row built from item_agent_model. The TextView of each
 * row is found once, kept in a ViewHolder stored as the row's tag, and reused when the list hands
 * back a recycled view.
 */
package com.alnerex.merchant.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import com.alnerex.merchant.R

class AgentModelAdapter(var context: Context,var eqModelList:List<String>) :BaseAdapter(){


    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var convertView = convertView
        var holder :AgentModelAdapter.ViewHolder
        // A null convertView means there is no row to reuse. The layout is inflated without a
        // parent, and its holder is attached as the tag that the else branch reads back.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_agent_model, null)
            holder = ViewHolder()

            holder.tvModel = convertView.findViewById(R.id.tvModel)

            convertView.tag = holder
        } else {

            holder = convertView.tag as AgentModelAdapter.ViewHolder
        }
        // Position indexes eqModelList directly, so getCount must keep returning that list's size.
        holder.tvModel?.text = eqModelList[position]
        return convertView!!
    }
    override fun getItem(p0: Int): Any {
        return 0
    }

    override fun getItemId(p0: Int): Long {
        return 0
    }

    override fun getCount(): Int {
        return eqModelList.size
    }

    class ViewHolder {
        var tvModel: TextView? = null
    }

}
