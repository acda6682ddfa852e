/*
 * Turns a list of ScanPwsByEqListBeen entries into cells for a slot-picking popup. Each cell is
 * inflated from item_specify_device_pop, and its views are cached in a ViewHolder kept in the
 * view's tag. A filled entry shows "槽位" plus its position, colored by status and then by choice.
 * An empty entry shows a blank placeholder. The shared tvTip view is only ever made visible here,
 * never hidden, whenever a bound entry has status "0".
 */
package com.alnerex.merchant.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.LinearLayout
import android.widget.TextView

import com.torsavan.provider.been.json.ScanPwsByEqListBeen
import com.alnerex.merchant.R

/**   指定槽位使用的弹框    */
class SpecifyDevicePopUpAdapter(var context: Context, var findList: MutableList<ScanPwsByEqListBeen>,var tvTip : TextView) : BaseAdapter() {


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
            cv = LayoutInflater.from(context).inflate(R.layout.item_specify_device_pop, null)
            viewHolder = ViewHolder()
            viewHolder.tvPosition = cv!!.findViewById(R.id.tvPosition)
            viewHolder.ll = cv.findViewById(R.id.ll)
            // Storing the holder in the tag lets a recycled convertView take the else branch and
            // skip the findViewById lookups.
            cv.tag = viewHolder
        } else {
            viewHolder = cv.tag as ViewHolder
        }

        val data = findList[position]
        // Empty entries get a blank label and the plain background, and their status and isChoice
        // are not read.
        if (data.isEmpty) {
            viewHolder.tvPosition!!.text = ""
            viewHolder.ll!!.setBackgroundResource(R.drawable.shape_battery_list)
        } else {
            viewHolder.tvPosition!!.text = "槽位" + data.position
            val status = data.status
            when(status) {
                "0" -> {
                    // post queues the visibility change on tvTip's message queue, so it runs after
                    // this binding pass instead of inside it.
                    tvTip.post {
                        tvTip.visibility = View.VISIBLE
                    }
                    textStatusSet(viewHolder, R.color.text_color_E8403E)
                }
                "1" -> {
                    textStatusSet(viewHolder, R.color.text_color_333333)
                }
                else -> {
                    textStatusSet(viewHolder, R.color.text_color_333333)
                }
            }

            // Choice styling runs after status coloring, so its white text wins: a chosen entry
            // with status "0" shows white text on the choice background.
            if (data.isChoice) {
                viewHolder.ll!!.setBackgroundResource(R.drawable.shape_battery_choice_list)
                textStatusSet(viewHolder, R.color.white_ff)
            } else {
                viewHolder.ll!!.setBackgroundResource(R.drawable.shape_battery_list)
            }
        }

        return cv
    }

    /**
     * Resolves the color resource through the context's resources and applies it to the slot label
     * only.
     */
    private fun textStatusSet(viewHolder : ViewHolder,color :Int){
        viewHolder.tvPosition!!.setTextColor(context.resources.getColor(color))
    }
    
    /**
     * 具体资源的封装
     */
    class ViewHolder {
        var tvPosition: TextView? = null
        var ll: LinearLayout? = null
    }
}
