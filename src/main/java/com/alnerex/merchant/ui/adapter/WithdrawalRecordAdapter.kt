/*
 * Binds WithdrawalRecordBeen rows for the withdrawal record list. For each item, convert fills
 * fixed labels from string resources. It formats the actual and total amounts with moneyStringBig
 * plus the unit string, derives the fee as total minus actual, and styles the status from
 * auditStatus. Null fields fall back to empty strings before formatting. The context serves only
 * resource and color lookups.
 */
package com.alnerex.merchant.ui.adapter

import android.content.Context
import android.graphics.Color
import android.widget.TextView

import client.xiudian_overseas.base.ext.isNotNullOrEmpty
import client.xiudian_overseas.base.ext.resStr
import client.xiudian_overseas.base.ext.strNoDataShortTerm

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.torsavan.provider.ext.moneyStringBig
import com.alnerex.merchant.R
import com.alnerex.merchant.been.json.WithdrawalRecordBeen

import java.math.BigDecimal

/**   提现记录数据列表的适配器    */
class WithdrawalRecordAdapter(var context: Context,res: Int) : BaseQuickAdapter<WithdrawalRecordBeen, BaseViewHolder>(res) {


    override fun convert(helper: BaseViewHolder?, item: WithdrawalRecordBeen?) {
        // A null holder stops binding at once with a NullPointerException instead of leaving the
        // row blank.
        if (helper == null) throw NullPointerException()
        helper.itemView.findViewById<TextView>(R.id.tvCode).text = item!!.code
        helper.itemView.findViewById<TextView>(R.id.tvOrderNumName).text = context.resStr(R.string.order_number) + "："
        helper.itemView.findViewById<TextView>(R.id.tvReturnFree).text = context.resStr(R.string.procedure_fee) + "："
        helper.itemView.findViewById<TextView>(R.id.tvRentLabel).text = context.resStr(R.string.cash_withdrawal_amount) + "："

       val  actualAmount = item.actualAmount ?: ""
        helper.itemView.findViewById<TextView>(R.id.tvAmount).text = moneyStringBig(actualAmount) + context.resStr(R.string.yuan)
        // This color is the default for the amount; the status "2" branch below overrides it.
        helper.itemView.findViewById<TextView>(R.id.tvAmount).setTextColor(context.resources.getColor(R.color.text_color_13b88a))

       val totalAmount = item.totalAmount ?: ""
        // The fee is computed only when both strings are non-empty, otherwise it is "0.00". For
        // example, total "100.00" and actual "99.455" give 0.545, which floors to "0.54".
        // ROUND_FLOOR goes toward negative infinity, so -0.005 becomes "-0.01". A non-numeric
        // string makes the BigDecimal constructor throw NumberFormatException.
        val free = if (actualAmount.isNotNullOrEmpty() && totalAmount.isNotNullOrEmpty())
            BigDecimal(totalAmount).subtract(BigDecimal(actualAmount)).setScale(2, BigDecimal.ROUND_FLOOR).toString()
        else
            "0.00"
        helper.itemView.findViewById<TextView>(R.id.tvFree).text = free + context.resStr( R.string.yuan)
        helper.itemView.findViewById<TextView>(R.id.tvRentLabelNum).text = moneyStringBig(totalAmount) + context.resStr(R.string.yuan)

       // When gmtCreate is null, the shown time comes from strNoDataShortTerm.
       val time = item.gmtCreate ?: strNoDataShortTerm("")
        helper.itemView.findViewById<TextView>(R.id.tvTime).text = time

        helper.itemView.findViewById<TextView>(R.id.tvReturnLabel).text = context.resStr(R.string.withdrawals_state) + "："
       val  status = item.auditStatus ?: ""
        // The server's auditStatusMsg is shown first. Statuses "0", "1" and "2" replace it with
        // fixed text and a color. Any other status keeps the message, and no status color is set
        // here.
        helper.itemView.findViewById<TextView>(R.id.tvStatus).text = item.auditStatusMsg
        if ("1" == status) {              // 1=成功
            helper.itemView.findViewById<TextView>(R.id.tvStatus).text = "提现成功"
            helper.itemView.findViewById<TextView>(R.id.tvStatus).setTextColor(context.resources.getColor(R.color.text_color_333333))
        } else if ("2" == status) {
            helper.itemView.findViewById<TextView>(R.id.tvStatus).text = "提现失败"
            // Only a failed withdrawal also recolors the amount, replacing the default color set
            // above.
            helper.itemView.findViewById<TextView>(R.id.tvStatus).setTextColor(context.resources.getColor(R.color.text_color_F56C6C))
            helper.itemView.findViewById<TextView>(R.id.tvAmount).setTextColor(Color.parseColor("#666666"))
        } else if ("0" == status) {
            helper.itemView.findViewById<TextView>(R.id.tvStatus).text = "审核中"
            helper.itemView.findViewById<TextView>(R.id.tvStatus).setTextColor(context.resources.getColor(R.color.text_color_13b88a))
        }

    }
}
