// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base.entity): an item
// that tells BaseMultiItemQuickAdapter which row layout (item type) it uses.
package com.chad.library.adapter.base.entity

interface MultiItemEntity {
    val itemType: Int
}
