package com.alnerex.merchant.been

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * One income tag of the income screens: a title and its amount. itemType picks the row layout
 * (1 one per row, 2 two, 3 three) and is set by the screen from the number of tags.
 */
class TagIncomeBean(var title: String, var value: String) : MultiItemEntity {
    override var itemType: Int = 1
}
