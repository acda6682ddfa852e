/*
 * Binds one profit record of type AgentProfitsListBeen into a row of a BaseQuickAdapter list.
 * convert first writes default labels, the signed and colored amount, the equipment type and two
 * dates. It then switches on rationTypealte to rewrite the labels, values and visibility of the
 * SN, model, return-time and refund views for each kind of record. A local showModel flag is set
 * only in the 1,6,7,8,9 branch and is read after the switch to decide whether the model tag
 * appears. Rows are reused, so visibility is set explicitly on every bind instead of relying on
 * layout defaults.
 */
package com.alnerex.merchant.ui.adapter

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.TextView

import client.xiudian_overseas.base.ext.formDouble
import client.xiudian_overseas.base.ext.isNotNullOrEmpty
import client.xiudian_overseas.base.ext.resStr
import client.xiudian_overseas.base.ext.strNoDataShortTerm
import client.xiudian_overseas.base.ext.strNoDataShortTermLong

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.alnerex.merchant.R
import com.alnerex.merchant.been.json.AgentProfitsListBeen

/**
 * context serves every resStr string lookup. res defaults to R.layout.item_income2; any other
 * layout passed in needs the same view ids, because convert finds each view by id and sets its
 * text or visibility directly.
 */
class IncomeNewAdapter(var context: Context,res:Int = R.layout.item_income2) : BaseQuickAdapter<AgentProfitsListBeen, BaseViewHolder>(res) {

    /**
     * helper and item are forced non-null with !!, so a null holder or item throws here. The three
     * labels written first are defaults that several branches below overwrite.
     */
    override fun convert(helper: BaseViewHolder?, item: AgentProfitsListBeen?) {
        helper!!.itemView.findViewById<TextView>(R.id.textView).text = context.resStr(R.string.sn_code_of_the_power_bank)+"："
        helper.itemView.findViewById<TextView>(R.id.tvReturnLabel).text = context.resStr(R.string.rent_stop_time)+"："
        helper.itemView.findViewById<TextView>(R.id.tvShopNameLabel).text = context.resStr(R.string.merchant_name).toString()

        helper.itemView.findViewById<TextView>(R.id.tvNo).text = item!!.powerbankSnid
        helper.itemView.findViewById<TextView>(R.id.tvShopName).text = item.getMerchantName
        // A null income is treated as 0.0 for this test only. The string form of a negative Double
        // starts with "-", so -12.5 gives "-12.5" and is shown as formatted, without an added
        // sign, in the first color. 12.5 gives "12.5", takes the else branch and is shown as "+"
        // plus the formatted value. Zero also gets the "+" prefix.
        if ((item.income?:0.0).toString().contains("-")){
            helper.itemView.findViewById<TextView>(R.id.tvAmount).apply {
                text = item.income.formDouble()+context.resStr(R.string.yuan)
                setTextColor(Color.parseColor("#666666"))
            }
        }else{
            helper.itemView.findViewById<TextView>(R.id.tvAmount).apply {
                text = "+"+item.income.formDouble()+context.resStr(R.string.yuan)
                setTextColor(Color.parseColor("#108EEC"))
            }
        }
        // applyType 1, 2 and 3 each select a fixed equipment-type label. The view is then made
        // visible for every record, and only the 12–17 branch hides it again.
        when(item.applyType){
            1->{
                helper.itemView.findViewById<TextView>(R.id.tvEquipmentType).text = "招商设备"
            }
            2->{
                helper.itemView.findViewById<TextView>(R.id.tvEquipmentType).text = "分期购设备"
            }
            3->{
                helper.itemView.findViewById<TextView>(R.id.tvEquipmentType).text = "租赁设备"
            }
        }
        helper.itemView.findViewById<TextView>(R.id.tvEquipmentType).visibility = View.VISIBLE
        // createDate and closeDate are the default rent and return times, and several branches
        // below replace them. tvRefund is hidden before the switch so that only kinds 7 and 9 show
        // it.
        helper.itemView.findViewById<TextView>(R.id.tvRent).text = item.createDate.strNoDataShortTermLong()
        helper.itemView.findViewById<TextView>(R.id.tvReturn).text = item.closeDate.strNoDataShortTermLong()
        helper.itemView.findViewById<TextView>(R.id.tvRefund).visibility = View.GONE
        //型号标签只在 1,6,7,8,9 类条目中显示
        var showModel = false
        // rationTypealte picks the kind of record, and each branch decides which rows appear and
        // what their labels say.
        when(item.rationTypealte){
            1,6,7,8,9->{
                helper.itemView.findViewById<TextView>(R.id.tvNo).visibility = View.VISIBLE
                helper.itemView.findViewById<TextView>(R.id.tvModel).visibility = View.VISIBLE
                helper.itemView.findViewById<TextView>(R.id.tvRent).text = item.createDate.strNoDataShortTermLong()

                // A pwModel equal to "L1000" hides the return row and relabels the SN and time
                // rows. Any other model, including null or empty, shows the return row again and
                // restores the rent-time label, which a row reused from an "L1000" record would
                // otherwise keep hidden.
                if (item.pwModel.isNotNullOrEmpty() && item.pwModel.equals("L1000")){
                    helper.itemView.findViewById<TextView>(R.id.tvReturnLabel).visibility = View.GONE
                    helper.itemView.findViewById<TextView>(R.id.tvReturn).visibility = View.GONE
                    helper.itemView.findViewById<TextView>(R.id.textView).text = "线充SN码："
                    helper.itemView.findViewById<TextView>(R.id.tvRentLabel).text = "支付时间："
                    helper.itemView.findViewById<TextView>(R.id.tvShopNameLabel).text = "商户名称："
                    helper.itemView.findViewById<TextView>(R.id.tvRentLabel).text = context.resStr(R.string.payment_time)+"："
                    helper.itemView.findViewById<TextView>(R.id.textView).text = "线充SN码："
                }else{
                    helper.itemView.findViewById<TextView>(R.id.textView).text = context.resStr(R.string.sn_code_of_the_power_bank)+"："
                    helper.itemView.findViewById<TextView>(R.id.tvReturnLabel).visibility = View.VISIBLE
                    helper.itemView.findViewById<TextView>(R.id.tvReturn).visibility = View.VISIBLE
                    helper.itemView.findViewById<TextView>(R.id.tvRentLabel).text = context.resStr(R.string.rent_time)+"："
                }

                // Kinds 7 and 9 show the merchant name through plain toString and reveal tvRefund.
                // Kinds 1, 6 and 8 pass the name through strNoDataShortTermLong instead.
                if (item.rationTypealte == 7 || item.rationTypealte == 9){
                    helper.itemView.findViewById<TextView>(R.id.tvShopName).text = item.getMerchantName.toString()
                    helper.itemView.findViewById<TextView>(R.id.tvRefund).visibility = View.VISIBLE
                }else{
                    helper.itemView.findViewById<TextView>(R.id.tvShopName).text = item.getMerchantName.strNoDataShortTermLong().toString()
                }
                // Only this branch sets the flag, so the model tag after the switch can appear
                // only for kinds 1, 6, 7, 8 and 9.
                showModel = true
            }
            // Kinds 2, 3 and 4 hide the SN and model, show the return row and use
            // rationTypealteStr as the title label. The return time here comes from date, not from
            // closeDate.
            2,3,4->{
                helper.itemView.findViewById<TextView>(R.id.tvReturnLabel).visibility = View.VISIBLE
                helper.itemView.findViewById<TextView>(R.id.tvReturn).visibility = View.VISIBLE
                helper.itemView.findViewById<TextView>(R.id.tvNo).visibility = View.GONE
                helper.itemView.findViewById<TextView>(R.id.tvModel).visibility = View.GONE

                helper.itemView.findViewById<TextView>(R.id.textView).text = item.rationTypealteStr
                helper.itemView.findViewById<TextView>(R.id.tvShopNameLabel).text = "商户名称："
                helper.itemView.findViewById<TextView>(R.id.tvRentLabel).text = "租借时间："
                helper.itemView.findViewById<TextView>(R.id.tvReturnLabel).text = "归还时间："

                helper.itemView.findViewById<TextView>(R.id.tvShopName).text = item.getMerchantName.strNoDataShortTermLong().toString()
                helper.itemView.findViewById<TextView>(R.id.tvRent).text = item.createDate.strNoDataShortTermLong()
                helper.itemView.findViewById<TextView>(R.id.tvReturn).text = item.date.strNoDataShortTermLong()
            }
            // Kinds 5 and 10 have no return row. tvRent shows date under a withdrawal-time label.
            5,10->{
                helper.itemView.findViewById<TextView>(R.id.tvReturnLabel).visibility = View.GONE
                helper.itemView.findViewById<TextView>(R.id.tvReturn).visibility = View.GONE
                helper.itemView.findViewById<TextView>(R.id.tvNo).visibility = View.GONE
                helper.itemView.findViewById<TextView>(R.id.tvModel).visibility = View.GONE

                helper.itemView.findViewById<TextView>(R.id.textView).text = item.rationTypealteStr
                // Kind 10 labels the name row as an agent name and kind 5 as a merchant name.
                if (item.rationTypealte != 5){
                    helper.itemView.findViewById<TextView>(R.id.tvShopNameLabel).text = "代理商姓名："
                }else{
                    helper.itemView.findViewById<TextView>(R.id.tvShopNameLabel).text = "商户名称："
                }
                helper.itemView.findViewById<TextView>(R.id.tvRentLabel).text = "提现时间："

                helper.itemView.findViewById<TextView>(R.id.tvShopName).text = item.getMerchantName.strNoDataShortTermLong().toString()
                helper.itemView.findViewById<TextView>(R.id.tvRent).text = item.date.strNoDataShortTermLong()
            }
            // Kind 11 lays out like kinds 2–4 but takes its merchant-name and rent-time labels
            // from string resources.
            11->{
                helper.itemView.findViewById<TextView>(R.id.tvReturnLabel).visibility = View.VISIBLE
                helper.itemView.findViewById<TextView>(R.id.tvReturn).visibility = View.VISIBLE
                helper.itemView.findViewById<TextView>(R.id.tvNo).visibility = View.GONE
                helper.itemView.findViewById<TextView>(R.id.tvModel).visibility = View.GONE

                helper.itemView.findViewById<TextView>(R.id.textView).text = item.rationTypealteStr
                helper.itemView.findViewById<TextView>(R.id.tvShopNameLabel).text = context.resStr(R.string.merchant_name).toString()
                helper.itemView.findViewById<TextView>(R.id.tvRentLabel).text = context.resStr(R.string.rent_time)+"："

                helper.itemView.findViewById<TextView>(R.id.tvShopName).text = item.getMerchantName.strNoDataShortTermLong().toString()
                helper.itemView.findViewById<TextView>(R.id.tvRent).text = item.createDate.strNoDataShortTermLong()
                helper.itemView.findViewById<TextView>(R.id.tvReturn).text = item.date.strNoDataShortTermLong()
            }
            //扣款
            12,13,14,15,16,17->{
                // Kinds 12–17 hide equipment type, refund, return row, SN and model, which leaves
                // only the title, the name row and a time row filled from date.
                helper.itemView.findViewById<TextView>(R.id.tvRefund).visibility = View.GONE
                helper.itemView.findViewById<TextView>(R.id.tvEquipmentType).visibility = View.GONE

                helper.itemView.findViewById<TextView>(R.id.tvReturnLabel).visibility = View.GONE
                helper.itemView.findViewById<TextView>(R.id.tvReturn).visibility = View.GONE
                helper.itemView.findViewById<TextView>(R.id.tvNo).visibility = View.GONE
                helper.itemView.findViewById<TextView>(R.id.tvModel).visibility = View.GONE

                helper.itemView.findViewById<TextView>(R.id.textView).text = item.rationTypealteStr
                helper.itemView.findViewById<TextView>(R.id.tvRentLabel).text = "扣款时间："


                // Kinds 12, 14 and 15 show the operator in the name row. Kinds 13, 16 and 17 show
                // the merchant name under the resource label.
                when(item.rationTypealte){
                    12,14,15->{
                        helper.itemView.findViewById<TextView>(R.id.tvShopNameLabel).text = "操作人："
                        helper.itemView.findViewById<TextView>(R.id.tvShopName).text = item.operator.strNoDataShortTermLong()
                    }
                    else->{
                        helper.itemView.findViewById<TextView>(R.id.tvShopNameLabel).text = context.resStr(R.string.merchant_name).toString()
                        helper.itemView.findViewById<TextView>(R.id.tvShopName).text = item.getMerchantName.strNoDataShortTermLong()

                    }
                }
                helper.itemView.findViewById<TextView>(R.id.tvRent).text = item.date.strNoDataShortTermLong()
            }
            else->{
                // Any kind not listed above lands here. This branch formats its values with
                // strNoDataShortTerm rather than the Long variant used elsewhere.
                helper.itemView.findViewById<TextView>(R.id.tvReturnLabel).visibility = View.VISIBLE
                helper.itemView.findViewById<TextView>(R.id.tvReturn).visibility = View.VISIBLE
                helper.itemView.findViewById<TextView>(R.id.tvNo).visibility = View.GONE
                helper.itemView.findViewById<TextView>(R.id.tvModel).visibility = View.GONE

                helper.itemView.findViewById<TextView>(R.id.textView).text = item.rationTypealteStr
                helper.itemView.findViewById<TextView>(R.id.tvShopNameLabel).text = "商户名称："
                helper.itemView.findViewById<TextView>(R.id.tvRentLabel).text = "租借时间："

                // A null rationTypealteStr counts as not matching and takes the withdrawal branch.
                // Text containing "底座分润" fills the return row from closeDate, and any other
                // text fills it from date as a withdrawal time.
                if (item.rationTypealteStr?.contains("底座分润") == true){//底座分润
                    helper.itemView.findViewById<TextView>(R.id.tvReturnLabel).text = "归还时间："
                    helper.itemView.findViewById<TextView>(R.id.tvReturn).text = item.closeDate.strNoDataShortTerm()
                }else{//提现
                    helper.itemView.findViewById<TextView>(R.id.tvReturnLabel).text = "提现时间："
                    helper.itemView.findViewById<TextView>(R.id.tvReturn).text = item.date.strNoDataShortTerm()
                }

                helper.itemView.findViewById<TextView>(R.id.tvShopName).text = item.getMerchantName.strNoDataShortTerm()
                helper.itemView.findViewById<TextView>(R.id.tvRent).text = item.createDate.strNoDataShortTerm()
            }
        }
        // The tag is shown only when showModel is true and pwModel is neither null nor empty. For
        // example, kind 2 with pwModel "X" hides it, and kind 6 with pwModel "" hides it as well.
        // Background and text color are applied again on each bind because rows are reused.
        val modelText = helper.itemView.findViewById<TextView>(R.id.tvModel)
        if (item.pwModel != null && showModel){
            modelText.text = item.pwModel
            if (item.pwModel.isNullOrEmpty()){
                modelText.visibility = View.GONE
            }else{
                modelText.visibility = View.VISIBLE
            }
            modelText.setBackgroundResource(R.drawable.shape_m800)
            modelText.setTextColor(Color.parseColor("#108EEC"))
        }else{
            modelText.visibility = View.GONE
        }
    }
}
