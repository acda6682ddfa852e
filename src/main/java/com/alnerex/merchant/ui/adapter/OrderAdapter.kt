/*
 * Binds each order record to one row of the item_order layout when the quick adapter asks for it,
 * choosing which rows show and what the action button tvEnd says. convert sets the shared parts of
 * the row first: status, returned flag, the isFilter label and whether eqModel marks a
 * line-charging order. It then branches on orderType. Types 2 and 3 go to toDayOrder and allOrder,
 * and both of those finish in isLineHandle. Because each step overwrites visibility and text set
 * by earlier ones, the order of these steps decides what the row finally shows.
 */
package com.alnerex.merchant.ui.adapter

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.View

import client.xiudian_overseas.base.ext.isNotNullOrEmpty
import client.xiudian_overseas.base.ext.resStr
import client.xiudian_overseas.base.ext.strNoDataShortTerm
import client.xiudian_overseas.base.util.TimeManagerUtil

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.alnerex.merchant.R
import com.alnerex.merchant.been.json.OrderListBeen
import kotlinx.android.synthetic.main.item_order.view.*

/**
 * @describe： 订单列表展示
 */
class OrderAdapter constructor(
    var context: Context,
    layoutResId: Int = R.layout.item_order,
    val isFilter: Boolean
) :
    BaseQuickAdapter<OrderListBeen, BaseViewHolder>(layoutResId) {

    // Both arguments are forced with !!, so a null holder or item throws here. Views are recycled
    // between rows, so each flag below sets both its visible and hidden case.
    override fun convert(helper: BaseViewHolder?, item: OrderListBeen?) {
        helper!!.itemView.tvOrderId.text = item!!.tradeNo
        helper.itemView.tvModel.text = item.pbModel
        // A null or empty freeScheme hides the free-time row. Any other value is shown as it is.
        if (TextUtils.isEmpty(item.freeScheme)) {
            helper.itemView.llFreeTime.visibility = View.GONE
        } else {
            helper.itemView.llFreeTime.visibility = View.VISIBLE
            helper.itemView.tvfreeTime.text = item.freeScheme
        }
        // status is forced non-null. Status 1 shows the end area and registers tvEnd clicks, and
        // every other status hides the area.
        when (item.status!!) {
            1 -> {
                helper.itemView.rlEnd.visibility = View.VISIBLE
                helper.addOnClickListener(R.id.tvEnd)
            }
            else -> {
                helper.itemView.rlEnd.visibility = View.GONE
                helper.itemView.tvStatus.setTextColor(Color.parseColor("#333333"))
            }
        }
        // Runs after the status block, so a returned order hides rlEnd even when status is 1. For
        // example, status 1 with isReturned 1 leaves the end area hidden on a grey background.
        if (item.isReturned != null && item.isReturned == 1) {
            helper.itemView.ivReturnImage.visibility = View.VISIBLE
            helper.itemView.rlEnd.visibility = View.GONE
            helper.itemView.flOrderBackground.setBackgroundColor(Color.parseColor("#ededed"))
        } else {
            helper.itemView.ivReturnImage.visibility = View.GONE
            helper.itemView.flOrderBackground.setBackgroundColor(Color.parseColor("#ffffff"))
        }
        // orderType 1 undoes the returned styling by hiding the image and resetting the
        // background. rlEnd stays hidden, because this block does not touch it.
        if (item.orderType != null && item.orderType == 1) {
            helper.itemView.ivReturnImage.visibility = View.GONE
            helper.itemView.flOrderBackground.setBackgroundColor(Color.parseColor("#ffffff"))
        }
        // For orderType 2 and 3, isLineHandle later replaces this label with a fixed string.
        if (isFilter) {
            helper.itemView.tvRentStartTime.text = context.resStr(R.string.rent_start_time).toString()
        } else {
            helper.itemView.tvRentStartTime.text = context.resStr(R.string.rent_time).toString()
        }
        //是否是线充
        val isLineFlag: Boolean = isNotNullOrEmpty(item.eqModel) &&
                item.eqModel!!.toUpperCase().contains("L")
        // isLineFlag is true when eqModel is non-empty and contains L in either case. For example,
        // "l10" gives true and "P10" gives false. tvEnd is made visible again on every bind,
        // because a recycled row may still have it hidden.
        helper.itemView.tvEnd.visibility = View.VISIBLE
        if (isLineFlag) {
            helper.itemView.tvSnIdTitle.text = "线充SN码"
            helper.itemView.tvEnd.text = "退款"
            // This branch checks gmtStart, while isLineHandle checks gmtCreate. For types 2 and 3,
            // that later check decides the final state.
            if (TimeManagerUtil.time(item.gmtStart)) {
                helper.itemView.tvEnd.visibility = View.GONE
            } else {
                helper.addOnClickListener(R.id.tvEnd)
            }
        } else {
            helper.itemView.tvSnIdTitle.text = "充电宝SN码"
            helper.itemView.tvEnd.text = "结束订单"
            // Power-bank rows always register the click and take the blue-on-green style here.
            // isLineHandle may restyle the button later.
            helper.addOnClickListener(R.id.tvEnd)
            helper.itemView.tvEnd.setTextColor(Color.parseColor("#108eec"))
            helper.itemView.tvEnd.setBackgroundResource(R.drawable.shape_green)
        }
        // A null orderType, or any value other than 1–4, matches no branch. Type-specific views
        // then keep whatever state the recycled row had.
        when (item.orderType) {
            3 -> {
                //全部的订单列表
                allOrder(helper, item, isLineFlag)
            }
            // Type 1 shows the address and rent-time rows and hides the return and amount rows.
            // The final address text is the strNoDataShortTerm form set below.
            1 -> {
                helper.itemView.tvSnId.text = item.pbSn
                helper.itemView.llAddress.visibility = View.VISIBLE
                helper.itemView.llRentPad.visibility = View.VISIBLE
                helper.itemView.llReturnM.visibility = View.GONE
                helper.itemView.llRent.visibility = View.GONE

                helper.itemView.tvRentMerchant.text = item.getMname
                helper.itemView.tvMAddress.text = item.getAddress
                helper.itemView.llReturnTime.visibility = View.GONE
                helper.itemView.llAmount.visibility = View.GONE
                helper.itemView.tvMoneyCrr.visibility = View.GONE
                // The time title depends on the order kind: payment time for line charging, rental
                // time for power banks.
                if (isLineFlag) {
                    helper.itemView.tvCreateTimePadTitle.text = "支付时间"
                } else {
                    helper.itemView.tvCreateTimePadTitle.text = "租借时间"
                }
                helper.itemView.tvAddressTitle.text = "商户地址"
                helper.itemView.tvMAddress.text = strNoDataShortTerm(item.getAddress)
                helper.itemView.tvCreateTimePad.text = strNoDataShortTerm(item.gmtStart)
            }
            2 -> {
                //今日列表展示
                toDayOrder(helper, item, isLineFlag)
            }
            // Type 4 hides the status and reuses the address row to show gmtCreate under a
            // rental-time title. The final tvCreateTimePad text is outDate, shown under an
            // overdue-time title.
            4 -> {
                helper.itemView.tvSnId.text = item.pbSn
                helper.itemView.tvStatus.visibility = View.GONE
                helper.itemView.llAddress.visibility = View.VISIBLE
                helper.itemView.llRentPad.visibility = View.VISIBLE
                helper.itemView.llReturnM.visibility = View.GONE
                helper.itemView.llRent.visibility = View.GONE
                helper.itemView.tvRentMerchant.text = item.getMname
                helper.itemView.tvCreateTimePad.text =
                    strNoDataShortTerm(
                        TimeManagerUtil.getMD(
                            item.payDate,
                            TimeManagerUtil.YYMMDD_HHMM
                        )
                    )
                helper.itemView.llReturnTime.visibility = View.GONE
                helper.itemView.llAmount.visibility = View.GONE
                helper.itemView.tvAddressTitle.text = "租借时间"
                helper.itemView.tvCreateTimePadTitle.text = "超时时间"
                helper.itemView.tvMAddress.text = item.gmtCreate
                helper.itemView.tvCreateTimePad.text = item.outDate
            }
        }
    }


    /**
     * 今日数据
     *
     * @param helper
     * @param item
     */
    private fun toDayOrder(helper: BaseViewHolder, item: OrderListBeen, isLineFlag: Boolean) {

        // Shows statusDescript and creation time and hides the power row. The button and time
        // labels are left to isLineHandle.
        helper.itemView.tvStatus.text = item.statusDescript
        helper.itemView.llPower.visibility = View.GONE

        helper.itemView.tvMoneyCrr.visibility = View.GONE
        helper.itemView.tvRentMerchant.text = item.getMname
        helper.itemView.tvCreateTime.text = strNoDataShortTerm(item.gmtCreate)

        // A null income becomes 0.0. For example, null shows "￥0.0", and an income of 12.5 shows
        // "￥12.5".
        helper.itemView.tvTotal.text = strNoDataShortTerm("￥" + (item.income?.toDouble() ?: 0.0))

        isLineHandle(helper, item, isLineFlag)

    }

    /**
     * 全部数据
     *
     * @param helper
     * @param item
     * @param isLineFlag
     */

    private fun allOrder(helper: BaseViewHolder, item: OrderListBeen, isLineFlag: Boolean) {
        // Unlike toDayOrder, this also passes the merchant name through strNoDataShortTerm and
        // fills tvCloseTime from closeDate. For line-charging rows, isLineHandle then replaces
        // that close time.
        helper.itemView.llPower.visibility = View.GONE
        helper.itemView.tvStatus.text = item.statusDescript
        helper.itemView.tvRentMerchant.text = strNoDataShortTerm(item.getMname)
        helper.itemView.tvCreateTime.text = strNoDataShortTerm(item.gmtCreate)
        helper.itemView.tvCloseTime.text = strNoDataShortTerm(item.closeDate)
        val money: Double = item.income?.toDouble() ?: 0.0
        helper.itemView.tvTotal.text = strNoDataShortTerm("￥$money")
        isLineHandle(helper, item, isLineFlag)
    }

    /**
     * 设置线充或充电宝订单的操作按钮和时间信息
     *
     * @param helper
     * @param item
     * @param isLineFlag
     */
    private fun isLineHandle(helper: BaseViewHolder, item: OrderListBeen, isLineFlag: Boolean) {
        // Runs after convert's button setup, so for types 2 and 3 it decides the final rlEnd and
        // tvEnd state.
        if (isLineFlag) {
            //是否是线充
            helper.itemView.rlEnd.visibility = View.VISIBLE
            helper.itemView.tvEnd.visibility = View.VISIBLE
            // When this time check is true, the whole end area is hidden and no refund option is
            // shown.
            if (TimeManagerUtil.time(item.gmtCreate)) {
                helper.itemView.tvEnd.visibility = View.GONE
                helper.itemView.rlEnd.visibility = View.GONE
            } else {
                // Only isCanRefund == 1 registers a click in this method. A null or any other
                // value shows a greyed label with no click registered here.
                if (item.isCanRefund != null && item.isCanRefund == 1) {
                    //如果这笔订单是可以退款的时候
                    helper.itemView.tvEnd.text = "退款"
                    helper.addOnClickListener(R.id.tvEnd)
                    helper.itemView.tvEnd.setTextColor(Color.parseColor("#108eec"))
                    helper.itemView.tvEnd.setBackgroundResource(R.drawable.shape_green)
                } else {
                    //如果这笔订单是不可以退款的时候
                    helper.itemView.tvEnd.text = "已退款"
                    helper.itemView.tvEnd.setTextColor(Color.parseColor("#aaaaaa"))
                    helper.itemView.tvEnd.setBackgroundResource(R.drawable.shape_white_rectangle)
                }
            }
        } else {
            //如果是充电宝
            if (item.status == 1 || item.status == 2) {
                helper.itemView.rlEnd.visibility = View.VISIBLE
                when (item.status!!) {
                    1 -> {
                        helper.itemView.tvEnd?.text = "结束订单"
                        helper.itemView.tvEnd?.setTextColor(Color.parseColor("#108eec"))
                        helper.itemView.tvEnd?.setBackgroundResource(R.drawable.shape_green)
                    }
                    else -> {
                        helper.itemView.tvEnd?.text = "已结束"
                        helper.itemView.tvEnd?.setTextColor(Color.parseColor("#aaaaaa"))
                        helper.itemView.tvEnd?.setBackgroundResource(R.drawable.shape_white_rectangle)
                    }
                }
            } else {
                helper.itemView.rlEnd.visibility = View.GONE
            }
        }
        // Second pass on the same row. Line-charging rows hide the return-merchant row and reuse
        // tvCloseTime to show chargingModel under a tariff-type title.
        if (isLineFlag) {
            //如果是线充的话
            helper.itemView.llReturnM.visibility = View.GONE
            helper.itemView.tvRentStartTime.text = "支付时间"
            helper.itemView.tvReturnTimeTip.text = "资费类型"
            helper.itemView.tvCloseTime.text = strNoDataShortTerm(item.chargingModel)
        } else {
            // Power-bank rows show the return merchant and closeDate, and use the stop-time label
            // from resources.
            helper.itemView.tvRentStartTime.text = "租借时间"
            helper.itemView.tvReturnTimeTip.text = context.resStr(R.string.rent_stop_time)
            //如果是充电宝
            helper.itemView.llReturnM.visibility = View.VISIBLE
            helper.itemView.tvReturnMerchant.text = strNoDataShortTerm(item.returnMname)
            helper.itemView.tvCloseTime.text = strNoDataShortTerm(item.closeDate)
        }
    }


}
