/*
 * Turns a list of FindEqsBeen into item_eq_type rows for an AdapterView, and reuses recycled rows
 * through a ViewHolder kept in each row's tag. getView writes the serial into tvDevice. It then
 * gives the row a greyed, non-selectable look when the item's status is "3", and otherwise hands
 * the styling to eqChoiceStatus, which follows the item's isChoice flag. The adapter holds no
 * selection state of its own; it reads findList on every call, so each row looks however its item
 * is when the list is redrawn.
 */
package com.alnerex.distribution.ui.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import client.xiudian_overseas.base.ext.resStr

import com.alnerex.distribution.R
import com.alnerex.distribution.been.json.FindEqsBeen

class EqFragmentAdapter : BaseAdapter {

    var context: Context
    var findList: List<FindEqsBeen>

    /**
     * Stores the caller's list reference rather than a copy, so later changes to that list show up
     * on the next redraw.
     */
    constructor(context: Context, findList: MutableList<FindEqsBeen>) {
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
            view = LayoutInflater.from(context).inflate(R.layout.item_eq_type, null)
            viewHolder = ViewHolder()
            viewHolder.tvDeviceLabel = view.findViewById(R.id.tvDeviceLabel)
            viewHolder.tvDevice = view.findViewById(R.id.tvDevice)
            viewHolder.tvChoice = view.findViewById(R.id.tvChoice)
            viewHolder.ivBottom = view.findViewById(R.id.ivBottom)
            viewHolder.rl = view.findViewById(R.id.rl)
            view.tag = viewHolder

        } else {
            view = convertView
            viewHolder = convertView.tag as ViewHolder
        }

        viewHolder.tvDevice!!.text = findList[position].snId

        // Each branch sets every attribute the other branch changes (colour, background,
        // visibility), because a recycled row may still show another item's state.
        if (findList[position].status == "3") {
            //已分配
            viewHolder.tvChoice!!.text = context.resStr(R.string.equipment_distributed)
            viewHolder.tvChoice!!.visibility = View.VISIBLE
            viewHolder.tvChoice!!.setTextColor(Color.parseColor("#aaaaaa"))
            viewHolder.rl!!.setBackgroundResource(R.drawable.shape_bord_66_no_radius)
            viewHolder.ivBottom!!.visibility = View.INVISIBLE
            viewHolder.tvDevice!!.setTextColor(Color.parseColor("#aaaaaa"))
            viewHolder.tvDeviceLabel!!.setTextColor(Color.parseColor("#aaaaaa"))
        } else {
            viewHolder.tvChoice!!.setTextColor(Color.parseColor("#108EEC"))
            viewHolder.tvChoice!!.text = context.resStr(R.string.selectable)
            eqChoiceStatus(viewHolder, position)
        }

        return view as View
    }


    /**
     * 设备选择状态
     */
    private fun eqChoiceStatus(viewHolder: ViewHolder, position: Int) {
        // With isChoice true, the check mark shows, the border switches to the choice shape and
        // tvChoice is hidden. With false, the mark is INVISIBLE rather than GONE, so the row keeps
        // the same height either way.
        viewHolder.ivBottom!!.visibility = if (findList[position].isChoice) View.VISIBLE else View.INVISIBLE
        if (findList[position].isChoice) {
            viewHolder.rl!!.setBackgroundResource(R.drawable.shape_bord_eq_choice)
            viewHolder.tvDevice!!.setTextColor(context.resources.getColor(R.color.text_color_108eec))
            viewHolder.tvDeviceLabel!!.setTextColor(context.resources.getColor(R.color.text_color_108eec))
            viewHolder.tvChoice!!.visibility = View.INVISIBLE
        } else {
            viewHolder.rl!!.setBackgroundResource(R.drawable.shape_bord_eq_no_choice)
            viewHolder.tvDevice!!.setTextColor(context.resources.getColor(R.color.text_color_333333))
            viewHolder.tvDeviceLabel!!.setTextColor(context.resources.getColor(R.color.text_color_333333))
            viewHolder.tvChoice!!.visibility = View.VISIBLE
        }
    }

    class ViewHolder {
        var tvDeviceLabel: TextView? = null
        var tvDevice: TextView? = null
        var tvChoice: TextView? = null
        var ivBottom: ImageView? = null
        var rl: RelativeLayout? = null
    }

}
