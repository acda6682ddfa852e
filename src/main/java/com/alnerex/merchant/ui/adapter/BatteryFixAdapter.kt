/*
 * Lists battery slots from a mutable list of ScanPwsByEqListBeen in a BaseAdapter, reusing row
 * views through a ViewHolder kept in the view tag. getView styles each row in three passes that
 * override one another: by status, then by an empty slot text, then by the selection flag.
 * textStatusSet applies the slot background and the text colour that each pass picks.
 */
package com.alnerex.merchant.ui.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.LinearLayout
import android.widget.TextView

import client.xiudian_overseas.base.ext.charReturnStr

import com.torsavan.provider.been.json.ScanPwsByEqListBeen
import com.alnerex.merchant.R

class BatteryFixAdapter(var context: Context, var findList: MutableList<ScanPwsByEqListBeen>) : BaseAdapter() {

    override fun getCount(): Int {
        return findList.size
    }

    override fun getItemId(position: Int): Long {
        return 0
    }

    /**
     * getItem and getItemId return 0 for every position, because getView reads row data from
     * findList by index.
     */
    override fun getItem(position: Int): Any {
        return 0
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var vh: ViewHolder
        var view: View? = null
        if (convertView == null) {
            view = LayoutInflater.from(this.context).inflate(R.layout.item_battery_fix, null)
            vh = ViewHolder()
            vh.tvPos = view.findViewById(R.id.tvPos)
            vh.tvSnId = view.findViewById(R.id.tvSnId)
            vh.ll = view.findViewById(R.id.ll)
            view.tag = vh
        } else {
            view = convertView
            vh = view.tag as ViewHolder
        }
        val been = findList[position]
        vh.tvPos!!.text = been.position.toString()
        vh.tvSnId!!.text = been.position.charReturnStr()
        val status = been.status
        // Status "0" is drawn red and "1" black. Any other value gets the plain black style, so a
        // recycled row does not keep the styling of its last binding.
        when (status) {
            "0" ->
                // 故障
                textStatusSet(vh, R.drawable.red, R.color.text_color_F12929)
            "1" ->
                // 可借
                textStatusSet(vh, R.drawable.black, R.color.text_color_333333)
            else ->
                textStatusSet(vh, R.drawable.black, R.color.text_color_333333)
        }
        // This overrides the status style. For example, status "0" with an empty charReturnStr()
        // result ends gray, not red.
        if (TextUtils.isEmpty(been.position.charReturnStr())) {
            // 槽位空
            textStatusSet(vh, R.drawable.gray, R.color.text_color_AAAAAA)
        }
        // Selection wins over both earlier passes and switches to the choice background with white
        // text. Unselected rows get the plain background back, which a reused view needs.
        if (been.isChoice) {
            vh.ll!!.background = context.resources.getDrawable(R.drawable.shape_battery_choice_list)
            textStatusSet(vh, R.drawable.write, R.color.white_ff)
        } else {
            vh.ll!!.background = context.resources.getDrawable(R.drawable.shape_battery_list)
        }
        return view!!
    }

    private fun textStatusSet(vh: ViewHolder, seatUnlock: Int, textColorBg: Int) {
        vh.tvPos!!.background = context.resources.getDrawable(seatUnlock)
        vh.tvPos!!.setTextColor(context.resources.getColor(textColorBg))
        vh.tvSnId!!.setTextColor(context.resources.getColor(textColorBg))
    }

    /**
     * Holds the views found once at inflation. It is stored in view.tag, so a recycled convertView
     * skips findViewById.
     */
    class ViewHolder {
        var tvPos: TextView? = null
        var tvSnId: TextView? = null
        var ll: LinearLayout? = null
    }
}
