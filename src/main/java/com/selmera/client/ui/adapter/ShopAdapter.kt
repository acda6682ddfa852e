/*
 * Fills each item_shop row from a ShopBeen: name, model and price go to text views, and the
 * picture is loaded from img or, when img is empty, picked from bundled drawables by model. Taps
 * on llItemShop are only registered here, so the caller's child-click listener handles them.
 */
package com.selmera.client.ui.adapter

import android.content.Context

import client.xiudian_overseas.base.ext.isNotNullOrEmpty

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.selmera.client.R
import com.selmera.client.been.ShopBeen
import com.torsavan.provider.util.PictureUtil
import kotlinx.android.synthetic.main.item_shop.view.*

class ShopAdapter(val context: Context,res:Int = R.layout.item_shop) : BaseQuickAdapter<ShopBeen,BaseViewHolder>(res) {
    override fun convert(helper: BaseViewHolder?, item: ShopBeen?) {
        // Both arguments are forced non-null, so a null holder or item throws instead of skipping
        // the row.
        helper!!.itemView.tvModelType.text = item!!.name
        helper.itemView.tvModelName.text = item.model
        helper.itemView.tvShopPrice.text = item.price
        helper.addOnClickListener(R.id.llItemShop)
        // When img is empty the model match below is exact, so "U600-2" and "U600" get different
        // drawables, and any unlisted model clears the view so a recycled row does not keep an
        // earlier item's picture.
        if (item.img.isNotNullOrEmpty()){
            PictureUtil.loadImg(helper.itemView.ivModel,item.img,context)
        }else{
            // No image URL: fall back to a bundled picture for known models
            when (item.model){
                "U600-2" -> helper.itemView.ivModel.setImageResource(R.drawable.icon_u602)
                "U600-4" -> helper.itemView.ivModel.setImageResource(R.drawable.icon_u604)
                "U800-2" -> helper.itemView.ivModel.setImageResource(R.drawable.icon_u802)
                "U800-4" -> helper.itemView.ivModel.setImageResource(R.drawable.icon_u804)
                "UC8000" -> helper.itemView.ivModel.setImageResource(R.drawable.icon_uc8000)
                "U300" -> helper.itemView.ivModel.setImageResource(R.drawable.icon_u300)
                "U600" -> helper.itemView.ivModel.setImageResource(R.drawable.icon_u600)
                "U800" -> helper.itemView.ivModel.setImageResource(R.drawable.icon_u800)
                "L1000" -> helper.itemView.ivModel.setImageResource(R.drawable.icon_l3000)
                else -> helper.itemView.ivModel.setImageDrawable(null)
            }
        }
    }

}
