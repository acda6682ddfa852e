/*
 * Binds a list of EqSnIdBeen into device cells for the unbind screen, each showing its snId and
 * styled by isChoice. getView reuses convertView through a ViewHolder kept in its tag. Every bind
 * reapplies background, marker visibility and text color, so a recycled cell never keeps the
 * previous row's selection look. The selection state lives in the entries of findList. To redraw,
 * the caller changes isChoice and refreshes the adapter.
 */
package com.alnerex.merchant.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.alnerex.merchant.R
import com.alnerex.merchant.been.json.EqSnIdBeen

/**    解绑页面列表适配器    */
class UnBindAdapter(var context: Context, var findList: MutableList<EqSnIdBeen>) : BaseAdapter() {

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
        val viewHolder: ViewHolder
        var cv = convertView
        if (cv == null) {
            cv = LayoutInflater.from(context).inflate(R.layout.item_unbind, null)
            viewHolder = ViewHolder()
            viewHolder.tvDevice = cv!!.findViewById(R.id.tvDevice)
            viewHolder.rl = cv.findViewById(R.id.rl)
            viewHolder.ivBottom = cv.findViewById(R.id.ivBottom)
            cv.tag = viewHolder
        } else {
            viewHolder = cv.tag as ViewHolder
        }
        // The label is set on every bind because a recycled cell still holds the previous row's
        // text.
        viewHolder.tvDevice!!.text = findList[position].snId
        if (findList[position].isChoice) {
            /**   结合符合条件的修改背景颜色、选中、未选中图标的显影和设备名称的颜色修改 */
            viewHolder.rl!!.setBackgroundResource(R.drawable.shape_bord_eq_choice)
            viewHolder.ivBottom!!.visibility = View.VISIBLE
            viewHolder.tvDevice!!.setTextColor(context.resources.getColor(R.color.text_color_13b88a))
        } else {
            viewHolder.rl!!.setBackgroundResource(R.drawable.shape_bord_eq_no_choice)
            // INVISIBLE rather than GONE keeps the marker's space, so a cell keeps the same size
            // whether chosen or not.
            viewHolder.ivBottom!!.visibility = View.INVISIBLE
            viewHolder.tvDevice!!.setTextColor(context.resources.getColor(R.color.text_color_333333))
        }
        return cv
    }

    /**
     * 具体资源的封装
     */
    class ViewHolder {
        var ivBottom: ImageView? = null
        var rl: FrameLayout? = null
        var tvDevice: TextView? = null
    }
}
