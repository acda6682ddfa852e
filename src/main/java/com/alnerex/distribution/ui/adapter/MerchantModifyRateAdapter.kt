/*
 * Renders one editable rate row per MerchantDetailRatesBeen and writes what the user types back
 * into that item's rate. convert fills the label from eqModel, loads the current rate into the
 * field and builds a hint from maxRate. The watcher made on each bind is kept as a tag on the
 * field, so the next bind on a reused view detaches it before calling setText; without that,
 * setText would fire the old watcher and overwrite the previous item's rate.
 */
package com.alnerex.distribution.ui.adapter

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView

import client.xiudian_overseas.base.ext.isNotNullOrEmpty
import client.xiudian_overseas.base.ext.resStr
import client.xiudian_overseas.base.util.TextWatcherUtils
import client.xiudian_overseas.base.util.UtilTools
import client.xiudian_overseas.base.widget.ContainsEmojiEditText

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.torsavan.provider.been.json.MerchantDetailRatesBeen
import com.alnerex.distribution.R

class MerchantModifyRateAdapter(var context: Context, res: Int = R.layout.item_modify_rate)
    : BaseQuickAdapter<MerchantDetailRatesBeen, BaseViewHolder>(res) {

    override fun convert(holder: BaseViewHolder?, item: MerchantDetailRatesBeen?) {
        holder!!.itemView.findViewById<TextView>(R.id.tvModel).text = "${item!!.eqModel}${resStr(mContext, R.string.the_proportion_of_allocation)}："
        val etModelFree = holder.itemView.findViewById<ContainsEmojiEditText>(R.id.etModelFree)
        (etModelFree.getTag(R.id.etModelFree) as? TextWatcher)?.let { etModelFree.removeTextChangedListener(it) }
        if (!isNotNullOrEmpty(item.rate.toString())) holder.itemView.findViewById<ContainsEmojiEditText>(R.id.etModelFree).setText("") else holder.itemView.findViewById<ContainsEmojiEditText>(R.id.etModelFree).setText(item.rate.toString())
        // A null maxRate shows as 0; the format receives maxRate, a percent sign, then maxRate
        // again.
        val maxRate = item.maxRate ?: 0
        holder.itemView.findViewById<ContainsEmojiEditText>(R.id.etModelFree).hint = String.format(resStr(context, R.string.set_allocation_propotion), maxRate.toString(), "%", maxRate.toString())
        val watcher = object : TextWatcherUtils() {
            override fun afterTextChanged(s: Editable?) {
                val string = s.toString()
                val trim = string.trim()
                // Blank and non-numeric input both store 0, so "12" stores 12 while "1a" stores 0.
                if (!isNotNullOrEmpty(trim)) {
                    item.rate = 0
                } else {
                    if (UtilTools.isNumeric(trim)) {
                        item.rate = trim.toInt()
                    } else {
                        item.rate = 0
                    }
                }
            }
        }
        etModelFree.addTextChangedListener(watcher)
        etModelFree.setTag(R.id.etModelFree, watcher)
    }

}
