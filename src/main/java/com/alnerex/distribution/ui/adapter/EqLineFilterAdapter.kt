/*
 * Turns a list of LineFilterResultBeen into item_unbind rows for an AdapterView, reusing rows
 * through a ViewHolder stored in the row tag. Each row shows the item's serial and a selected or
 * unselected look taken only from the item's isChoice flag. The adapter keeps no state beyond the
 * list reference passed in, so a change to an item's flag shows on the next redraw.
 */
package com.alnerex.distribution.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.alnerex.distribution.R
import com.alnerex.distribution.been.json.LineFilterResultBeen

class EqLineFilterAdapter : BaseAdapter {

    var context: Context
    var findList: List<LineFilterResultBeen>

    constructor(context: Context, findList: MutableList<LineFilterResultBeen>) {
        this.context = context
        this.findList = findList
    }

    override fun getCount(): Int {
        return findList.size
    }

    override fun getItem(position: Int): Any {
        return 0
    }

    override fun getItemId(position: Int): Long {
        return 0
    }


    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var viewHolder: ViewHolder? = null
        val view: View?
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_unbind, null)
            viewHolder = ViewHolder()
            viewHolder.tvDevice = view.findViewById(R.id.tvDevice)
            viewHolder.ivBottom = view.findViewById(R.id.ivBottom)
            viewHolder.rl = view.findViewById(R.id.rl)
            view.tag = viewHolder

        } else {
            view = convertView
            viewHolder = convertView.tag as ViewHolder
        }

        viewHolder.tvDevice!!.text = findList[position].snId

        // Both branches set the background, the mark's visibility and the text colour, so a
        // recycled row never keeps another item's look; INVISIBLE leaves the row height unchanged
        // when an item is deselected.
        if (findList[position].isChoice) {
            viewHolder.rl!!.setBackgroundResource(R.drawable.shape_bord_eq_choice)
            viewHolder.ivBottom!!.visibility = View.VISIBLE
            viewHolder.tvDevice!!.setTextColor(context.resources.getColor(R.color.text_color_13b88a))
        } else {
            viewHolder.rl!!.setBackgroundResource(R.drawable.shape_bord_eq_no_choice)
            viewHolder.ivBottom!!.visibility = View.INVISIBLE
            viewHolder.tvDevice!!.setTextColor(context.resources.getColor(R.color.text_color_333333))
        }

        return view as View
    }

    /**
     * rl is a FrameLayout here, unlike the RelativeLayout in the other adapters.
     */
    class ViewHolder {
        var tvDevice: TextView? = null
        var ivBottom: ImageView? = null
        var rl: FrameLayout? = null
    }

}
