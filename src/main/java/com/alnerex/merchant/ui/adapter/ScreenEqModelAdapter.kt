/*
 * Binds equipment model names into filter chips. Chosen ones are drawn white on the selected
 * background, the others grey on the unselected background.
 */
package com.alnerex.merchant.ui.adapter

import android.graphics.Color
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.alnerex.merchant.R
import com.alnerex.merchant.been.json.EqModelChoiceBeen

class ScreenEqModelAdapter @JvmOverloads constructor(res: Int = R.layout.item_model_filter) : BaseQuickAdapter<EqModelChoiceBeen, BaseViewHolder>(res){
    override fun convert(helper: BaseViewHolder?, item: EqModelChoiceBeen?) {

        // Both holder and item are forced non-null, so a null from the base adapter throws here.
        helper!!.itemView.findViewById<TextView>(R.id.tvModel).text = item!!.eqModel

        // Color and background are set in both branches, so a recycled chip never keeps the
        // previous model's selection look.
        if (item.isChoice) {
            helper.itemView.findViewById<TextView>(R.id.tvModel).setTextColor(Color.parseColor("#ffffff"))
            helper.itemView.findViewById<TextView>(R.id.tvModel).setBackgroundResource(R.drawable.shape_unbind_choice)

        } else {
            helper.itemView.findViewById<TextView>(R.id.tvModel).setTextColor(Color.parseColor("#666666"))
            helper.itemView.findViewById<TextView>(R.id.tvModel).setBackgroundResource(R.drawable.shape_unbind_no_choice)

        }
    }
}
