/*
 * Binds each DropLineBeen to a row of R.layout.item_drop_line. It shows the device serial, the
 * merchant name and address, and the available and returnable counts joined with localized labels
 * from resStr.
 */
package com.alnerex.merchant.ui.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import client.xiudian_overseas.base.ext.resStr

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.alnerex.merchant.R
import com.alnerex.merchant.been.json.DropLineBeen

class DropLineAdapter(var context: Context, res: Int = R.layout.item_drop_line) : BaseQuickAdapter<DropLineBeen, BaseViewHolder>(res) {

    override fun convert(helper: BaseViewHolder?, item: DropLineBeen?) {
        // Both helper and item are forced with !!, so a null holder or item throws.
        helper!!.itemView.findViewById<TextView>(R.id.tvMerchantType).text = item!!.eqSn
        helper.itemView.findViewById<TextView>(R.id.tvShopAddressTip).text = context.resStr(R.string.merchant_address) + "："
        helper.itemView.findViewById<TextView>(R.id.tvShopName).text = item.merchantName
        helper.itemView.findViewById<TextView>(R.id.tvAddress).text = item.merchantAddress
        helper.itemView.findViewById<TextView>(R.id.tvBorrowNum).text = context.resStr(R.string.available) + "  " + item.canBorrow + context.resStr(R.string.a_one)
        helper.itemView.findViewById<TextView>(R.id.tvReturnNum).text = context.resStr(R.string.returnable) + "  " + item.canRefund + context.resStr(R.string.a_one)
        // The drop icon is hidden only when lineStatus is exactly 0; null or any other value shows
        // it.
        helper.itemView.findViewById<ImageView>(R.id.ivDrop).visibility = if (item.lineStatus == null || item.lineStatus != 0) View.VISIBLE else View.GONE
    }

}
