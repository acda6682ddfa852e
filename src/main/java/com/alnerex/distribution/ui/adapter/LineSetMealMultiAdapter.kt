/*
 * Supplies list rows for SetMealListBeen entries, showing each entry's remark and drawing it
 * filled or bordered according to isChoice. getView inflates the row layout only when no recycled
 * view is passed in, and caches its three child views in a ViewHolder stored as the view's tag so
 * reused rows skip the lookups. getCount follows the list size, while getItem and getItemId return
 * 0 for every position, so callers must read entries from setMealMultiList directly.
 */
package com.alnerex.distribution.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.RelativeLayout

import com.alnerex.distribution.R
import com.alnerex.distribution.been.json.SetMealListBeen

import me.grantland.widget.AutofitTextView

class LineSetMealMultiAdapter(var context: Context,
                              var setMealMultiList: List<SetMealListBeen>) : BaseAdapter() {




    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var multiHolder: ViewHolder?
        var convertViews = convertView
        // A null convertView means no row is available for reuse, so the layout is inflated
        // without a parent and the holder is built once here.
        if (convertViews == null) {
            convertViews = LayoutInflater.from(context).inflate(R.layout.item_line_type_multi, null)
            multiHolder = ViewHolder()
            multiHolder.tvMultiContent = convertViews!!.findViewById(R.id.tvMultiContent)
            multiHolder.ivBottom = convertViews.findViewById(R.id.ivBottom)
            multiHolder.rvMealBg = convertViews.findViewById(R.id.rvMealBg)
            convertViews.tag = multiHolder
        } else {
            multiHolder = convertViews.getTag() as ViewHolder
        }
        val setMealListBeen = setMealMultiList[position]
        multiHolder!!.tvMultiContent!!.text = setMealListBeen.remark
        // Each branch resets background, indicator visibility and text color, since a reused row
        // still carries the previous entry's styling.
        if (setMealListBeen.isChoice) {
            multiHolder.rvMealBg!!.setBackgroundResource(R.drawable.shape_meal_full_9)
            multiHolder.ivBottom!!.visibility = View.VISIBLE
            multiHolder.tvMultiContent!!.setTextColor(context.resources.getColor(R.color.white_ff))
        } else {
            multiHolder.ivBottom!!.visibility = View.GONE
            multiHolder.rvMealBg!!.setBackgroundResource(R.drawable.shape_meal_bord_9)
            multiHolder.tvMultiContent!!.setTextColor(context.resources.getColor(R.color.text_color_333333))
        }
        return convertViews
    }

    override fun getItem(position: Int): Any {
        return 0
    }

    override fun getItemId(position: Int): Long {
        return 0
    }

    override fun getCount(): Int {
        return setMealMultiList.size
    }

    class ViewHolder {
        var ivBottom: ImageView? = null
        var tvMultiContent: AutofitTextView? = null
        var rvMealBg: RelativeLayout? = null
    }
}
