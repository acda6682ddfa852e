/*
 * Feeds UnderstandFrozenBeen items to a multi-type quick adapter, where each item's type picks one
 * of the layouts registered in init. Type 0 rows show the image layout with nothing bound, and
 * type 1 rows show the item's title and content.
 */
package com.alnerex.merchant.ui.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.alnerex.merchant.R
import com.alnerex.merchant.been.json.UnderstandFrozenBeen

/**
 *  账户金额冻结说明适配器
 */
class UnderstandFrozenAdapter(data: MutableList<UnderstandFrozenBeen>) :
    BaseMultiItemQuickAdapter<UnderstandFrozenBeen, BaseViewHolder>(data) {


    init {
        addItemType(0, R.layout.activity_understand_image)
        addItemType(1, R.layout.item_frozen_list)
    }

    override fun convert(holder: BaseViewHolder?, item: UnderstandFrozenBeen?) {
        // Only type 1 rows carry text, so type 0 rows are left exactly as inflated.
        if (holder?.itemViewType == 1) {
            holder.itemView.findViewById<TextView>(R.id.tvFrozenTitle).text = item!!.title
            holder.itemView.findViewById<TextView>(R.id.tvFrozenContent).text = item.content
        }
    }
}
