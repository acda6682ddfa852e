/*
 * Binds each ShopAddressBeen to one address row. Name and phone go through strNoInformation, and
 * the full address is the province, city, district and street joined with no separator. The label
 * and leading icon of the default control switch on isDefault. Taps on edit, delete and the
 * default control are registered as child clicks, so the hosting screen handles them through the
 * adapter's item-child click listener.
 */
package com.selmera.shop.ui.adapter

import android.annotation.TargetApi
import android.content.Context
import android.os.Build

import client.xiudian_overseas.base.ext.strNoInformation

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.selmera.shop.R
import com.selmera.shop.been.json.ShopAddressBeen
import kotlinx.android.synthetic.main.item_shop_address.view.*

class ShopAddressAdapter(var context: Context, res: Int = R.layout.item_shop_address) : BaseQuickAdapter<ShopAddressBeen, BaseViewHolder>(res) {
    // The two-argument getDrawable used below needs API 21, and this annotation only informs lint
    // of that.
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    override fun convert(holder: BaseViewHolder?, been: ShopAddressBeen?) {
        // Both parameters are force-unwrapped, so a null holder or item throws here.
        holder!!.setText(R.id.tvAddressName, been!!.name.strNoInformation())
        holder.setText(R.id.tvAddressPhone, been.phone.strNoInformation())
        holder.setText(R.id.tvAddress, been.province + been.city + been.district + been.address)
        // Comparing with true makes a null isDefault behave like false.
        if (been.isDefault == true) {
            // Both branches set the text and the icon, so a recycled row never keeps the previous
            // address's state.
            holder.itemView.tvAddressDefault.text = "默认地址"
            holder.itemView.tvAddressDefault.setCompoundDrawablesWithIntrinsicBounds(
                    context.resources.getDrawable(R.drawable.icon_shop_address_defualt, null),
                    null,
                    null,
                    null)
        } else {
            holder.itemView.tvAddressDefault.text = "设为默认"
            holder.itemView.tvAddressDefault.setCompoundDrawablesWithIntrinsicBounds(
                    context.resources.getDrawable(R.drawable.icon_shop_address_able, null),
                    null,
                    null,
                    null)
        }
        holder.addOnClickListener(R.id.tvAddressEdit)
        holder.addOnClickListener(R.id.tvAddressDelete)
        holder.addOnClickListener(R.id.tvAddressDefault)
    }
}
