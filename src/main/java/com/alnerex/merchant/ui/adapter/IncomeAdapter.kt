/*
 * Binds each income record to one list row, showing an SN, a merchant name, a signed amount and
 * one or two times. The single convert method first writes default labels, the amount and the
 * default times. Then a when on rationTypealte relabels the row and shows or hides views for each
 * record type. Last, a final block decides whether the model badge tvModel is shown. The flag
 * isLentOut links the two parts: only types 1, 6, 7, 8 and 9 set it, so only those rows can show
 * the badge.
 */
package com.alnerex.merchant.ui.adapter

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.TextView

import client.xiudian_overseas.base.ext.isNotNullOrEmpty
import client.xiudian_overseas.base.ext.resStr
import client.xiudian_overseas.base.ext.strNoDataShortTerm

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.alnerex.merchant.R
import com.alnerex.merchant.been.json.AgentProfitsListBeen

/**
 * The layout defaults to item_income, and context is used for every resStr lookup.
 */
class IncomeAdapter(var context: Context, res: Int = R.layout.item_income) :
    BaseQuickAdapter<AgentProfitsListBeen, BaseViewHolder>(res) {
    /**
     * Both arguments are force-unwrapped, so the row is always filled from a non-null holder and
     * record.
     */
    override fun convert(helper: BaseViewHolder?, item: AgentProfitsListBeen?) {
        // Only the 1, 6, 7, 8, 9 branch sets this flag; the badge block after the when reads it.
        var isLentOut = false
        // These labels are defaults written before the when. The fallback branch keeps them, and
        // other branches overwrite only what differs for their type.
        helper!!.itemView.findViewById<TextView>(R.id.textView).text =  resStr(context, R.string.sn_code_of_the_power_bank) + "："

        helper.itemView.findViewById<TextView>(R.id.tvReturnLabel).text =  resStr(context, R.string.rent_stop_time) + "："

       helper.itemView.findViewById<TextView>(R.id.tvShopNameLabel).text =  resStr(context, R.string.merchant_name)
        helper.itemView.findViewById<TextView>(R.id.tvNo).text = item!!.powerbankSnid
        helper.itemView.findViewById<TextView>(R.id.tvShopName).text = item.getMerchantName
        // The sign is found from the text form of income. For example, -3.5 gives "-3.5" plus the
        // yuan string in grey, while 2 gives "+2" plus the yuan string in blue, because a negative
        // value already carries its minus sign.
        if (item.income.toString().contains("-")) {
            helper.itemView.findViewById<TextView>(R.id.tvAmount).text =
                item.income.toString() + resStr(context, R.string.yuan)
            helper.itemView.findViewById<TextView>(R.id.tvAmount).setTextColor(Color.parseColor("#666666"))
        } else {
            helper.itemView.findViewById<TextView>(R.id.tvAmount).text =
                "+" + item.income + resStr(context, R.string.yuan)
            helper.itemView.findViewById<TextView>(R.id.tvAmount)
                .setTextColor(Color.parseColor("#108EEC"))
        }

        // The default times come from createDate and closeDate. Several branches below overwrite
        // tvRent or tvReturn with item.date instead.
        helper.itemView.findViewById<TextView>(R.id.tvRent).text =
            strNoDataShortTerm(item.createDate)

        helper.itemView.findViewById<TextView>(R.id.tvReturn).text =
            strNoDataShortTerm(item.closeDate)

        // Labels and visible fields depend on the record type
        helper.itemView.findViewById<TextView>(R.id.tvModel).apply {
            // Inside this apply, this is tvModel, so this.visibility hides or shows the badge. Its
            // final visibility is still decided by the block after the when. Each return@apply
            // only leaves this lambda, and the badge block below still runs.
            when (item.rationTypealte) {
                // Types 2, 3 and 4 hide the SN, show the type text in the SN label's place, and
                // take the return time from item.date rather than closeDate.
                2, 4, 3 -> {
                    helper.itemView.findViewById<TextView>(R.id.tvReturnLabel).visibility =
                        View.VISIBLE
                    helper.itemView.findViewById<TextView>(R.id.tvReturn).visibility = View.VISIBLE
                    helper.itemView.findViewById<TextView>(R.id.tvNo).visibility = View.GONE
                    this.visibility = View.GONE
                    helper.itemView.findViewById<TextView>(R.id.textView).text = item.rationTypealteStr
                    helper.itemView.findViewById<TextView>(R.id.tvShopNameLabel).text = "商户名称："
                    helper.itemView.findViewById<TextView>(R.id.tvRentLabel).text = "租借时间："
                    helper.itemView.findViewById<TextView>(R.id.tvReturnLabel).text = "归还时间："
                    helper.itemView.findViewById<TextView>(R.id.tvShopName)
                        .apply { text = strNoDataShortTerm(item.getMerchantName) }
                    helper.itemView.findViewById<TextView>(R.id.tvRent)
                        .apply { text = strNoDataShortTerm(item.createDate) }
                    helper.itemView.findViewById<TextView>(R.id.tvReturn)
                        .apply { text = strNoDataShortTerm(item.date) }
                    return@apply
                }
                // Types 5 and 10 show a single time row filled from item.date and hide the return
                // row. The shop-name label differs between 5 and 10.
                5,10 -> {
                    helper.itemView.findViewById<TextView>(R.id.tvReturnLabel).visibility =
                        View.GONE
                    helper.itemView.findViewById<TextView>(R.id.tvReturn).visibility = View.GONE
                    helper.itemView.findViewById<TextView>(R.id.tvNo).visibility = View.GONE
                    this.visibility = View.GONE
                    helper.itemView.findViewById<TextView>(R.id.textView).text = item.rationTypealteStr
                    if (item.rationTypealte == 5) {
                        helper.itemView.findViewById<TextView>(R.id.tvShopNameLabel).text = "商户名称："
                    } else {
                        helper.itemView.findViewById<TextView>(R.id.tvShopNameLabel).text = "代理商姓名："
                    }
                    helper.itemView.findViewById<TextView>(R.id.tvRentLabel).text = "提现时间："
                    helper.itemView.findViewById<TextView>(R.id.tvShopName)
                        .apply { text = strNoDataShortTerm(item.getMerchantName) }
                    helper.itemView.findViewById<TextView>(R.id.tvRent)
                        .apply { text = strNoDataShortTerm(item.date) }
                    return@apply
                }
                // Type 11 lays out the row like types 2 to 4, but its labels come from string
                // resources.
                11  -> {
                    helper.itemView.findViewById<TextView>(R.id.tvReturnLabel).visibility =
                        View.VISIBLE
                    helper.itemView.findViewById<TextView>(R.id.tvReturn).visibility = View.VISIBLE
                    helper.itemView.findViewById<TextView>(R.id.tvNo).visibility = View.GONE
                    this.visibility = View.GONE
                    helper.itemView.findViewById<TextView>(R.id.textView).text = item.rationTypealteStr
                    helper.itemView.findViewById<TextView>(R.id.tvShopNameLabel).text =  resStr(context, R.string.merchant_name)
                    helper.itemView.findViewById<TextView>(R.id.tvRentLabel).text =  resStr(context, R.string.rent_time) + "："
                    helper.itemView.findViewById<TextView>(R.id.tvShopName)
                        .apply { text = strNoDataShortTerm(item.getMerchantName) }
                    helper.itemView.findViewById<TextView>(R.id.tvRent)
                        .apply { text = strNoDataShortTerm(item.createDate) }
                    helper.itemView.findViewById<TextView>(R.id.tvReturn)
                        .apply { text = strNoDataShortTerm(item.date) }
                }
                // Types 1, 6, 7, 8 and 9 show the SN and the model view, and set isLentOut so the
                // badge block can keep the model visible.
                1, 6, 7, 8, 9 -> {
                    isLentOut = true
                    helper.itemView.findViewById<TextView>(R.id.tvNo).visibility = View.VISIBLE
                    this.visibility = View.VISIBLE
                    helper.itemView.findViewById<TextView>(R.id.tvRent).apply { text = strNoDataShortTerm(item.createDate) }
                    // A pwModel of exactly "L1000" hides the return row and relabels the SN and
                    // time rows. Any other model, null or empty string takes the else path.
                    if(isNotNullOrEmpty(item.pwModel) && item.pwModel == "L1000"){
                        helper.itemView.findViewById<TextView>(R.id.tvReturnLabel).visibility = View.GONE
                        helper.itemView.findViewById<TextView>(R.id.tvReturn).visibility = View.GONE
                        helper.itemView.findViewById<TextView>( R.id.textView).text = "线充SN码："
                        helper.itemView.findViewById<TextView>(R.id.tvRentLabel).text = "支付时间："
                        helper.itemView.findViewById<TextView>(R.id.tvShopNameLabel).text = "商户名称："
                        // This overwrites the literal tvRentLabel text set two lines above, so the
                        // payment_time resource is what shows.
                        helper.itemView.findViewById<TextView>(R.id.tvRentLabel).text =  resStr(context, R.string.payment_time) + "："
                        helper.itemView.findViewById<TextView>( R.id.textView).text =  "线充SN码："
                    }else{
                        // Rows are recycled, so this resets the SN label and shows the return row
                        // again after an earlier L1000 row changed them.
                        helper.itemView.findViewById<TextView>( R.id.textView).text =  resStr(context, R.string.sn_code_of_the_power_bank) + "："
                        helper.itemView.findViewById<TextView>(R.id.tvReturnLabel).visibility = View.VISIBLE
                        helper.itemView.findViewById<TextView>(R.id.tvReturn).visibility = View.VISIBLE
                        helper.itemView.findViewById<TextView>(R.id.tvRentLabel).text =  resStr(context, R.string.rent_time) + "："
                    }

                    // Types 7 and 9 append a refund marker to the raw merchant name without
                    // passing it through strNoDataShortTerm.
                    if (item.rationTypealte == 7 || item.rationTypealte == 9) {
                        helper.itemView.findViewById<TextView>(R.id.tvShopName).apply { text = item.getMerchantName+"(退款)" }
                    } else {
                        helper.itemView.findViewById<TextView>(R.id.tvShopName).apply { text = strNoDataShortTerm(item.getMerchantName) }
                    }
                }
                else -> {
                    // Unknown types show the return row and the SN. They keep the default SN and
                    // shop labels written at the top, and set tvRentLabel here.
                    helper.itemView.findViewById<TextView>(R.id.tvReturnLabel).visibility = View.VISIBLE
                    helper.itemView.findViewById<TextView>(R.id.tvReturn).visibility = View.VISIBLE
                    helper.itemView.findViewById<TextView>(R.id.tvNo).visibility = View.VISIBLE
                    helper.itemView.findViewById<TextView>(R.id.tvRentLabel).text =  resStr(context, R.string.rent_time) + "："
                }
            }
        }

        if (item.pwModel != null && isLentOut) {

            helper.itemView.findViewById<TextView>(R.id.tvModel).apply {

                text = item.pwModel
                visibility = if(item.pwModel.isNullOrEmpty()) View.GONE else View.VISIBLE
                // The badge styling is applied only when the model may be shown.
                setBackgroundResource(R.drawable.shape_m800)
                setTextColor(Color.parseColor("#108EEC"))
            }
        }else{
            helper.itemView.findViewById<TextView>(R.id.tvModel).visibility = View.GONE
        }
    }
}
