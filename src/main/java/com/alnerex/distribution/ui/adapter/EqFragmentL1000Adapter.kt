/*
 * Binds FindEqsBeen items into item_pedstal_1000 rows in the same way, reusing rows through a
 * tagged ViewHolder, but with no device label and keyed on unfoldStatus instead of status. Every
 * row, distributed or not, first gets its border, serial colour and check mark from isChoice in
 * eqChoiceStatus. A row whose unfoldStatus is "3" then has tvChoice shown again with the
 * distributed text in grey.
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

class EqFragmentL1000Adapter : BaseAdapter {

    var context: Context
    var findList: List<FindEqsBeen>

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
            view = LayoutInflater.from(context).inflate(R.layout.item_pedstal_1000, null)
            viewHolder = ViewHolder()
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

        // eqChoiceStatus hides tvChoice, so a distributed row shows its label after that call.
        if (findList[position].unfoldStatus == "3") {
            eqChoiceStatus(viewHolder, position)
            //已分配
            viewHolder.tvChoice!!.text = context.resStr(R.string.equipment_distributed)
            viewHolder.tvChoice!!.visibility = View.VISIBLE
            viewHolder.tvChoice!!.setTextColor(Color.parseColor("#aaaaaa"))
        } else {
            // Other rows do not reset tvChoice's text, so a recycled row may keep its earlier
            // text; it is not visible because eqChoiceStatus has just hidden it.
            eqChoiceStatus(viewHolder, position)
        }

        return view as View
    }


    /**
     * 设备选择状态
     */
    private fun eqChoiceStatus(viewHolder: ViewHolder, position: Int) {
        // GONE frees the check mark's space when isChoice is false, unlike INVISIBLE in the other
        // adapters, so selected and unselected rows may lay out differently. tvChoice is hidden in
        // every case here, and only getView shows it again.
        viewHolder.ivBottom!!.visibility = if (findList[position].isChoice) View.VISIBLE else View.GONE
        viewHolder.tvChoice!!.visibility = View.INVISIBLE
        if (findList[position].isChoice) {
            // Example: isChoice true gives the choice border and blue serial text; false gives the
            // plain border and dark serial text.
            viewHolder.rl!!.setBackgroundResource(R.drawable.shape_bord_eq_choice)
            viewHolder.tvDevice!!.setTextColor(context.resources.getColor(R.color.text_color_108eec))
        } else {
            viewHolder.rl!!.setBackgroundResource(R.drawable.shape_bord_eq_no_choice)
            viewHolder.tvDevice!!.setTextColor(context.resources.getColor(R.color.text_color_333333))
        }
    }

    class ViewHolder {
        var tvDevice: TextView? = null
        var tvChoice: TextView? = null
        var ivBottom: ImageView? = null
        var rl: RelativeLayout? = null
    }

}
