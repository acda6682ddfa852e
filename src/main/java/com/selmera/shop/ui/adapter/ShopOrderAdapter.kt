/*
 * Binds each ShopOrderBeen to one order row. The shipping line is chosen by deliveryStatus, the
 * numeric and text fields are shown through toString, and the product image is picked by the exact
 * model string. Taps on tvCopy are registered as child clicks for the hosting screen to handle.
 */
package com.selmera.shop.ui.adapter

import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.selmera.shop.R
import com.selmera.shop.been.ShopOrderBeen
import kotlinx.android.synthetic.main.item_shop_order.view.*

class ShopOrderAdapter(res: Int = R.layout.item_shop_order)
    : BaseQuickAdapter<ShopOrderBeen, BaseViewHolder>(res) {
    override fun convert(helper: BaseViewHolder?, item: ShopOrderBeen?) {
        // Any nonzero deliveryStatus counts as shipped, and only 0 shows the fixed pending label.
        if (item!!.deliveryStatus != 0) {
            // For expressName "X" and expressNumber "123" this shows "X：123" with a full-width
            // colon, and a null value prints as the text null.
            helper!!.itemView.tvExpressNumber.text = ("${item.expressName}：${item.expressNumber}")
            // Visibility is set in both branches so that a recycled row never shows a stale copy
            // control.
            helper.itemView.tvCopy.visibility = View.VISIBLE
        } else {
            helper!!.itemView.tvExpressNumber.text = ("待发货")
            helper.itemView.tvCopy.visibility = View.GONE
        }
        // Registered even when tvCopy is GONE, where it cannot receive taps.
        helper.addOnClickListener(R.id.tvCopy)
        // If any of these fields is nullable, a null shows as the literal text null.
        helper.itemView.tvShopPrice.text = item.price.toString()
        helper.itemView.tvShopNum.text = item.totalNum.toString()
        helper.itemView.tvTotalAmount.text = item.totalAmount.toString()
        helper.itemView.tvTime.text = item.gmtCreate.toString()
        helper.itemView.tvModelType.text = item.subject + "："
        // The same model string also selects the image below by exact, case-sensitive match, so
        // "U600-2" and "U600" get different images.
        helper.itemView.tvModelName.text = item.model.toString()
        helper.itemView.tvOrderDescription.text = item.intro.toString()
        // An unlisted model gets the layout's placeholder back, not the recycled row's last image.
        when (item.model) {
            "U600-2" -> helper.itemView.ivModelImage.setImageResource(R.drawable.icon_u600_2)
            "U600-4" -> helper.itemView.ivModelImage.setImageResource(R.drawable.icon_u600_4)
            "U800-2" -> helper.itemView.ivModelImage.setImageResource(R.drawable.icon_u800_2)
            "U800-4" -> helper.itemView.ivModelImage.setImageResource(R.drawable.icon_u800_4)
            "UC8000" -> helper.itemView.ivModelImage.setImageResource(R.drawable.icon_uc8000)
            "U300" -> helper.itemView.ivModelImage.setImageResource(R.drawable.icon_order_u300)
            "U600" -> helper.itemView.ivModelImage.setImageResource(R.drawable.icon_order_u600)
            "U800" -> helper.itemView.ivModelImage.setImageResource(R.drawable.icon_order_u800)
            "L1000" -> helper.itemView.ivModelImage.setImageResource(R.drawable.icon_order_l1000)
            else -> helper.itemView.ivModelImage.setImageResource(R.drawable.icon_loading_empty)
        }
    }

}
