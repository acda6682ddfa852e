/*
 * Binds each merchant row to its name and a shop-type icon that is chosen from the merchant's
 * profession code.
 */
package com.alnerex.distribution.ui.adapter

import android.view.View
import client.xiudian_overseas.base.ext.isNotNullOrEmpty
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.alnerex.distribution.R
import com.alnerex.distribution.been.json.MerchantListBeen
import kotlinx.android.synthetic.main.item_choice_merchant.view.*

class ChoiceMerchantAdapter(res: Int = R.layout.item_choice_merchant)
    : BaseQuickAdapter<MerchantListBeen, BaseViewHolder>(res) {

    override fun convert(helper: BaseViewHolder?, item: MerchantListBeen?) {
        // Both the holder and the item are asserted non-null, so a null from the adapter throws
        // here.
        helper!!.itemView.apply {
            tvShopName.text = item!!.merchantName
            ivChoiceImage.apply {
                if (item.professionCode.isNotNullOrEmpty()) {
                    // Rows are recycled, so the icon is made visible again here in case an earlier
                    // item had hidden it.
                    visibility = View.VISIBLE
                    // Codes "1001" to "1012" map in order to shop_1 to shop_12, and -1 marks any
                    // other code.
                    val resource = when (item.professionCode) {
                        "1001" -> R.drawable.shop_1
                        "1002" -> R.drawable.shop_2
                        "1003" -> R.drawable.shop_3

                        "1004" -> R.drawable.shop_4
                        "1005" -> R.drawable.shop_5
                        "1006" -> R.drawable.shop_6
                        "1007" -> R.drawable.shop_7
                        "1008" -> R.drawable.shop_8
                        "1009" -> R.drawable.shop_9
                        "1010" -> R.drawable.shop_10
                        "1011" -> R.drawable.shop_11
                        "1012" -> R.drawable.shop_12
                        else -> -1
                    }
                    // An unmatched code hides the icon.
                    if (resource != -1) {
                        setImageResource(resource)
                    } else {
                        visibility = View.GONE
                    }
                } else {
                    // A null or empty profession code leaves the row without an icon.
                    visibility = View.GONE
                }
            }
        }
    }
}
