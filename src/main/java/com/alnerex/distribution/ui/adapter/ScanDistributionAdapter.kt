/*
 * Shows each ScanDistributionBeen's snId in a row and registers the delete icon as a child click
 * target, so taps on it are reported through the adapter's child-click listener rather than
 * handled here.
 */
package com.alnerex.distribution.ui.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.alnerex.distribution.R
import com.alnerex.distribution.been.json.ScanDistributionBeen

class ScanDistributionAdapter(res: Int) : BaseQuickAdapter<ScanDistributionBeen, BaseViewHolder>(res) {

    override fun convert(hodler: BaseViewHolder?, item: ScanDistributionBeen?) {
        hodler!!.itemView.findViewById<TextView>(R.id.tvSn).text = item!!.snId
        hodler.addOnClickListener(R.id.ivDel)
    }
}
