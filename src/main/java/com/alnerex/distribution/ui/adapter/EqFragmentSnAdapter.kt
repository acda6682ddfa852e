/*
 * Fills one BaseListAdapter row from a FindEqsBeen, setting the serial and a selectability label;
 * the views are looked up on every bind rather than cached.
 */
package com.alnerex.distribution.ui.adapter

import android.content.Context
import android.widget.TextView

import client.xiudian_overseas.base.ui.adapter.BaseListAdapter
import client.xiudian_overseas.base.ui.adapter.BaseViewHolder

import com.alnerex.distribution.R
import com.alnerex.distribution.been.json.FindEqsBeen

import me.grantland.widget.AutofitTextView

class EqFragmentSnAdapter(context: Context, findList: MutableList<FindEqsBeen>, res: Int) : BaseListAdapter<FindEqsBeen>(context, findList, res) {

    override fun getView(holder: BaseViewHolder, item: FindEqsBeen, pos: Int) {
        val tvDevice = holder.convertView.findViewById<TextView>(R.id.tvDevice)
        tvDevice.text = item.snId

        val tvChoice = holder.convertView.findViewById<AutofitTextView>(R.id.tvChoice)
        // Only unfoldStatus "0" gets the first label; any other value, including null, gets the
        // second.
        tvChoice.text = if (item.unfoldStatus == "0") "可选" else "不可选"
    }
}
