/*
 * Binds one merchant record to each list row: a profit-share label chosen by proitType, then name,
 * agent income, order count and total income, then device rows decided by hasBase and hasLine, an
 * offline marker and a rounded photo. Rows are recycled, so each view whose visibility depends on
 * the record is set in every branch. Otherwise a view hidden for one merchant would stay hidden
 * for the next.
 */
package com.alnerex.merchant.ui.adapter

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import client.xiudian_overseas.base.ext.formatToDoubleRuleNo
import client.xiudian_overseas.base.ext.isNotNullOrEmpty
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.torsavan.provider.util.PictureUtil
import com.alnerex.merchant.R
import com.alnerex.merchant.been.json.MyMerchantListBeen

/**
 * activity supplies resources for the drawables and is handed to PictureUtil when the photo loads;
 * res defaults to the merchant item layout.
 */
class MyMerchantAdapter(res: Int = R.layout.item_my_merchant2, var activity: Activity) : BaseQuickAdapter<MyMerchantListBeen, BaseViewHolder>(res) {

    override fun convert(helper: BaseViewHolder?, item: MyMerchantListBeen?) {

        // A null holder or item leaves the row untouched, so it keeps whatever an earlier binding
        // put there.
        if (null != helper && null != item) {

            helper.itemView.findViewById<TextView>(R.id.tvFenRun).visibility = View.VISIBLE

            // Missing rates count as 0.0 so the three can be added for the zero-share test below.
            val other = item.absolutelyRate?.toDouble() ?: 0.0

            val relativeRateTemp = item.relativeRate?.toDouble() ?: 0.0

            val relativeValueTemp = item.relativeValue?.toDouble() ?: 0.0

            helper.itemView.findViewById<TextView>(R.id.tvFenRun).visibility = View.VISIBLE
            //1.绝对；2.相对
            when {

                // proitType 1 shows the absolute rate and 2 the relative one; any other value,
                // null included, hides the label.
                item.proitType == 1 -> {

                    //判断分润是否为0
                    if (other + relativeRateTemp + relativeValueTemp > 0) {

                        // Reached only when the sum of all three rates is positive, so
                        // absolutelyRate 0 with relativeRate 5 still lands here and shows the
                        // absolute rate.
                        helper.itemView.findViewById<TextView>(R.id.tvFenRun).text = "绝对分润" + formatToDoubleRuleNo(item.absolutelyRate) + "%"

                    } else {

                        //隐藏分润按钮
                        helper.itemView.findViewById<TextView>(R.id.tvFenRun).visibility = View.GONE
                    }
                }

                item.proitType == 2 -> {

                    //判断分润是否为0
                    if (other + relativeRateTemp + relativeValueTemp > 0) {

                        // When relativeValue is present, the label takes the form
                        // 相对<value>%/分润<rate>%; otherwise only the relative rate is shown.
                        if (isNotNullOrEmpty(item.relativeValue)) {
                            helper.itemView.findViewById<TextView>(R.id.tvFenRun).text = "相对" + formatToDoubleRuleNo(item.relativeValue) + "%" + "/" + "分润" + formatToDoubleRuleNo(item.relativeRate) + "%"
                        } else {
                            helper.itemView.findViewById<TextView>(R.id.tvFenRun).text = "相对分润" + formatToDoubleRuleNo(item.relativeRate) + "%"
                        }

                    } else {
                        //隐藏分润按钮
                        helper.itemView.findViewById<TextView>(R.id.tvFenRun).visibility = View.GONE
                    }
                }

                else -> {
                    //隐藏分润按钮
                    helper.itemView.findViewById<TextView>(R.id.tvFenRun).visibility = View.GONE
                }
            }

            helper.itemView.findViewById<TextView>(R.id.tvMerchantName).text = item.merchantName
            helper.itemView.findViewById<TextView>(R.id.tvMyIncomeLabel).text = "￥" + item.agentProfit

            //设置订单数量
            if (isNotNullOrEmpty(item.orderNum)) {
                // An empty or missing orderNum falls back to the text for zero orders.
                helper.itemView.findViewById<TextView>(R.id.tvOrderNum).text = "产生订单：" + item.orderNum + "条"
            } else {
                helper.itemView.findViewById<TextView>(R.id.tvOrderNum).text = "产生订单：0条"
            }

            //设置商家总入账流水
            if (isNotNullOrEmpty(item.totalIncome)) {
                // An empty or missing totalIncome shows 0.00 instead.
                helper.itemView.findViewById<TextView>(R.id.tvShopIncome).text = item.totalIncome.toString()
            } else {
                helper.itemView.findViewById<TextView>(R.id.tvShopIncome).text = "0.00"
            }

            //设备基础剩余（可借，可还）
            if (item.hasLine == 0 && item.hasBase == 0) {

                //都不具备
                helper.itemView.findViewById<TextView>(R.id.tvCanBorrow).visibility = View.GONE
                // Only both flags equal to 0 take this branch. A null flag fails the equality and
                // falls to the else, where the checks treat null like 0.
                helper.itemView.findViewById<TextView>(R.id.tvLineCanRefund).visibility = View.GONE
                helper.itemView.findViewById<TextView>(R.id.tvCanRefund).visibility = View.VISIBLE
                // The refund view is reused as a notice row saying there are no deployed devices.
                helper.itemView.findViewById<TextView>(R.id.tvCanRefund).text = "暂无铺货设备"

            } else {
                // Both rows are shown first, then the checks below hide or relabel them according
                // to hasBase.
                helper.itemView.findViewById<TextView>(R.id.tvCanBorrow).visibility = View.VISIBLE
                helper.itemView.findViewById<TextView>(R.id.tvLineCanRefund).visibility = View.VISIBLE

                if (item.hasBase == null || item.hasBase == 0) {

                    helper.itemView.findViewById<TextView>(R.id.tvCanBorrow).visibility = View.GONE

                } else {

                    //有基础机
                    helper.itemView.findViewById<TextView>(R.id.tvCanBorrow).visibility = View.VISIBLE
                    // A base device gets the power icon and the canBorrow count; without one, the
                    // same view gets the line icon further down.
                    helper.itemView.findViewById<TextView>(R.id.tvCanBorrow).setCompoundDrawablesWithIntrinsicBounds(activity.resources.getDrawable(R.drawable.icon_power_b), null, null, null)
                    helper.itemView.findViewById<TextView>(R.id.tvCanBorrow).text = "可借：" + item.canBorrow
                }

                if (item.hasBase == null || item.hasBase == 0) {

                    helper.itemView.findViewById<TextView>(R.id.tvCanRefund).visibility = View.GONE

                } else {

                    //有基础机
                    helper.itemView.findViewById<TextView>(R.id.tvCanRefund).visibility = View.VISIBLE
                    helper.itemView.findViewById<TextView>(R.id.tvCanRefund).text = "可还：" + item.canRefund
                }

                // Without a base device the borrow row is reused for line devices. For example,
                // hasBase 0, hasLine 1 and lineNum 3 show 可借：3条 with the line icon, while both
                // refund rows stay hidden.
                if (item.hasBase == null || item.hasBase == 0) {

                    //没有基础机
                    helper.itemView.findViewById<TextView>(R.id.tvLineCanRefund).visibility = View.GONE
                    helper.itemView.findViewById<TextView>(R.id.tvCanBorrow).visibility = View.VISIBLE
                    helper.itemView.findViewById<TextView>(R.id.tvCanBorrow).setCompoundDrawablesWithIntrinsicBounds(activity.resources.getDrawable(R.drawable.icon_line_b), null, null, null)
                    helper.itemView.findViewById<TextView>(R.id.tvCanBorrow).text = "可借：" + item.lineNum + "条"

                } else {
                    // With a base device, the separate line row appears only when hasLine is
                    // nonzero.
                    if (item.hasLine == null || item.hasLine == 0) {
                        helper.itemView.findViewById<TextView>(R.id.tvLineCanRefund).visibility = View.GONE
                    } else {
                        //有流水线设备
                        helper.itemView.findViewById<TextView>(R.id.tvLineCanRefund).visibility = View.VISIBLE
                        helper.itemView.findViewById<TextView>(R.id.tvLineCanRefund).text = "可借：" + item.lineNum + "条"
                    }
                }
            }

            //设置设备是否掉线
            if (item.dropLine == 1) {
                // dropLine 1 shows the offline marker; any other value, null included, hides it.
                helper.itemView.findViewById<ImageView>(R.id.ivDevices).visibility = View.VISIBLE
            } else {
                helper.itemView.findViewById<ImageView>(R.id.ivDevices).visibility = View.GONE
            }

            // A null img is passed as an empty string, so the loader always gets a non-null path
            // along with the empty-state drawable.
            PictureUtil.loadRoundImg(helper.itemView.findViewById(R.id.ivPhoto), item.img ?: "", R.drawable.icon_loading_empty, activity)
        }
    }
}
