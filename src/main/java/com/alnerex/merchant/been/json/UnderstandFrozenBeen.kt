/*
 * Item for a BaseRecyclerViewAdapterHelper multi-type list; itemType simply returns
 * understandType, so that field selects the view type.
 */
package com.alnerex.merchant.been.json

import com.chad.library.adapter.base.entity.MultiItemEntity

class UnderstandFrozenBeen : MultiItemEntity {
    var code: String? = null
    var title: String? = null
    var status: String? = null
    var gmtCreate: String? = null
    var content: String? = null
    /**
     * Starts at 1, so items never assigned a type get type 1.
     */
    var understandType: Int = 1
    override val itemType: Int           //条目类型
        get() = understandType
}
