/*
 * Binds each order record to one row of the shared order list and decides which rows, labels and
 * end/refund button the row shows. convert works in fixed stages, and each stage may overwrite
 * what an earlier one set: the status, then the returned flag, then the unpaid type, then the
 * isFilter label, then the split between line charger and power bank, then one branch per
 * orderType. Types 3 and 2 go through allOrder or toDayOrder. Both of those end in isLineHandle,
 * which sets the button and the time labels one last time. setButton is the one switch for the
 * button's visibility.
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
import kotlinx.android.synthetic.main.item_order_new.view.*

//公共的订单
class OrderNewAdapter(
    var context: Context,
    res: Int = R.layout.item_order_new,
    var isFilter: Boolean
) :
    BaseQuickAdapter<OrderListBeen, BaseViewHolder>(res) {
    // Both arguments are force-unwrapped, so a null holder or item throws. Because row views are
    // reused, every branch sets visibility explicitly instead of relying on layout defaults.
    override fun convert(helper: BaseViewHolder?, item: OrderListBeen?) {
        helper!!.itemView.tvOrderId.text = item!!.tradeNo
        helper.itemView.tvModel.text = item.pbModel
        helper.itemView.tvDevicesType.text = item.applyTypeName + "设备"
        if (TextUtils.isEmpty(item.freeScheme)) {
            helper.itemView.llFreeTime.visibility = View.GONE
        } else {
            helper.itemView.llFreeTime.visibility = View.VISIBLE
            helper.itemView.tvfreeTime.text = item.freeScheme
        }

        //【正在使用】
        when {
            // A status of 1 shows tvEnd and makes it clickable. Any other status hides it and
            // resets the status text colour. A null status throws here.
            item.status!! == 1 -> {
                setButton(helper.itemView, false)
                helper.addOnClickListener(R.id.tvEnd)
            }
            else -> {
                setButton(helper.itemView, true)
                helper.itemView.tvStatus.setTextColor(Color.parseColor("#333333"))
            }
        }

        when {
            // This runs after the status step, so a returned order hides the button even when its
            // status is 1, and the row is greyed.
            item.isReturned == 1 -> {
                helper.itemView.ivReturnImage.visibility = View.VISIBLE
                setButton(helper.itemView, true)
                helper.itemView.flOrderBackground.setBackgroundColor(Color.parseColor("#ededed"))
            }
            else -> {
                helper.itemView.ivReturnImage.visibility = View.GONE
                helper.itemView.flOrderBackground.setBackgroundColor(Color.parseColor("#ffffff"))
            }
        }

        //未支付过期订单
        if (item.orderType == 1) {
            // An unpaid expired order (orderType 1) undoes the returned styling just applied, so
            // its row is always white with no return icon.
            helper.itemView.ivReturnImage.visibility = View.GONE
            helper.itemView.flOrderBackground.setBackgroundColor(Color.parseColor("#ffffff"))
        }

        // This label is provisional: for orderType 2 and 3, isLineHandle later overwrites
        // tvRentStartTime with its own text.
        if (isFilter)
            helper.itemView.tvRentStartTime.text =
                context.resStr(R.string.rent_start_time).toString()

        else
            helper.itemView.tvRentStartTime.text =
                context.resStr(
                    R.string.rent_time
                ).toString()


        // The row counts as a line charger when eqModel, upper-cased, contains "L". For example,
        // "l-01" and "XL" both match, while a null or empty eqModel falls to the power-bank
        // branch.
        var isLineFlag: Boolean = false
        //区分 线充宝和充电宝
        if (item.eqModel.isNotNullOrEmpty() && item.eqModel!!.toUpperCase().contains("L")) {
            isLineFlag = true
            // When TimeManagerUtil.time is true, tvEnd is hidden.
            helper.itemView.tvSnIdTitle.text = "线充SN码"
            helper.itemView.tvEnd.text = "退款"
            if (TimeManagerUtil.time(item.gmtStart))
                helper.itemView.tvEnd.visibility = View.GONE
            else {
                // When the time check is false, visibility is left as the status and returned
                // steps set it, and only the click listener is added.
                helper.addOnClickListener(R.id.tvEnd)
            }
        } else {//电池
            isLineFlag = false
            helper.itemView.tvSnIdTitle.text = "充电宝SN码"
            helper.itemView.tvEnd.text = "结束订单"
            // The power-bank branch always registers the click and styles the button, even if an
            // earlier step hid it.
            helper.addOnClickListener(R.id.tvEnd)
            helper.itemView.tvEnd.setTextColor(Color.parseColor("#108eec"))
            helper.itemView.tvEnd.setBackgroundResource(R.drawable.shape_green_radius2)
        }


        // Only orderType values 1 to 4 are bound past this point. Any other value gets only the
        // common fields above.
        if (item.orderType == 3) {
            allOrder(helper, item, isLineFlag)
        } else if (item.orderType == 4) {// 整理借用中数据
            helper.itemView.tvSnId.text = item.pbSn//pb
            helper.itemView.tvStatus.visibility = View.GONE
            helper.itemView.llAddress.visibility = View.VISIBLE
            helper.itemView.llRentPad.visibility = View.VISIBLE
            helper.itemView.llReturnM.visibility = View.GONE
            helper.itemView.llRent.visibility = View.GONE
            helper.itemView.tvRentMerchant.text = item.getMname
            helper.itemView.tvCreateTimePad.text =
                TimeManagerUtil.getMD(item.payDate, TimeManagerUtil.YYMMDD_HHMM).strNoDataShortTerm()
            helper.itemView.llReturnTime.visibility = View.GONE
            helper.itemView.llAmount.visibility = View.GONE
            // The address row and pad row are relabelled for borrowing orders. The address row
            // shows gmtCreate and the pad row ends up showing outDate, which replaces the
            // formatted payDate written a few lines above.
            helper.itemView.tvAddressTitle.text = "租借时间"
            helper.itemView.tvCreateTimePadTitle.text = "超时时间"
            helper.itemView.tvMAddress.text = item.gmtCreate
            helper.itemView.tvCreateTimePad.text = item.outDate
        } else if (item.orderType == 1) {//未支付
            helper.itemView.tvSnId.text = item.pbSn//pb
            helper.itemView.llAddress.visibility = View.VISIBLE
            helper.itemView.llRentPad.visibility = View.VISIBLE
            helper.itemView.llReturnM.visibility = View.GONE
            helper.itemView.llRent.visibility = View.GONE
            helper.itemView.tvRentMerchant.text = item.getMname
            helper.itemView.tvMAddress.text = item.getAddress
            helper.itemView.llReturnTime.visibility = View.GONE
            helper.itemView.llAmount.visibility = View.GONE

            // The pad time is always gmtStart, and only its title changes. Line chargers call it a
            // payment time, power banks a rental time.
            if (isLineFlag)//用户线充   用户充电宝是使用时间
                helper.itemView.tvCreateTimePadTitle.text = "支付时间"
            else
                helper.itemView.tvCreateTimePadTitle.text = "租借时间"
            helper.itemView.tvAddressTitle.text = "商户地址"
            helper.itemView.tvMAddress.text = item.getAddress.strNoDataShortTerm()
            helper.itemView.tvCreateTimePad.text = item.gmtStart.strNoDataShortTerm()


        } else if (item.orderType == 2) {
            toDayOrder(helper, item, isLineFlag)
        }
    }

    /**
     * 全部订单
     */
    private fun allOrder(helper: BaseViewHolder?, item: OrderListBeen?, isLineFlag: Boolean) {
        // This fills the full-order fields, including tvCloseTime. For line chargers, isLineHandle
        // later replaces tvCloseTime with chargingModel.
        helper!!.itemView.llPower.visibility = View.GONE
        helper.itemView.tvStatus.text = item!!.statusDescript
        helper.itemView.tvRentMerchant.text = item.getMname.strNoDataShortTerm()
        helper.itemView.tvCreateTime.text = item.gmtCreate.strNoDataShortTerm()
        helper.itemView.tvCloseTime.text = item.closeDate.strNoDataShortTerm()
        // A null income shows as 0.0. For example, null becomes "0.0" before the placeholder
        // extension is applied.
        helper.itemView.tvTotal.text = (item.income ?: 0.0).toString().strNoDataShortTerm()
        isLineHandle(helper, item, isLineFlag)
    }

    /**
     * 今日使用中
     */
    private fun toDayOrder(helper: BaseViewHolder?, item: OrderListBeen?, isLineFlag: Boolean) {
        // This is the same as allOrder, except that the close time is not written here and the
        // merchant name is used without the placeholder extension.
        helper!!.itemView.tvStatus.text = item!!.statusDescript
        helper.itemView.llPower.visibility = View.GONE
        helper.itemView.tvRentMerchant.text = item.getMname
        helper.itemView.tvCreateTime.text = item.gmtCreate.strNoDataShortTerm()
        helper.itemView.tvTotal.text = (item.income ?: 0.0).toString().strNoDataShortTerm()
        isLineHandle(helper, item, isLineFlag)
    }


    private fun isLineHandle(
        helper: BaseViewHolder?,
        item: OrderListBeen?,
        isLineFlag: Boolean
    ) {
        //区分结束订单按钮
        if (isLineFlag) {
            // The button is first shown, then hidden again if TimeManagerUtil.time accepts
            // gmtCreate. This branch checks gmtCreate, while the earlier check in convert used
            // gmtStart.
            setButton(helper!!.itemView, false)
            helper.itemView.tvEnd.visibility = View.VISIBLE
            if (TimeManagerUtil.time(item!!.gmtCreate)) {
                helper.itemView.tvEnd.visibility = View.GONE
                setButton(helper.itemView, true)
            } else {
                // Only isCanRefund == 1 adds a click listener here. Any other value, including
                // null, shows the greyed refunded state.
                when (item.isCanRefund) {
                    1 -> {//可以退款
                        helper.itemView.tvEnd.text = "退款"
                        helper.addOnClickListener(R.id.tvEnd)
                        helper.itemView.tvEnd.setTextColor(Color.parseColor("#108eec"))
                        helper.itemView.tvEnd.setBackgroundResource(R.drawable.shape_green_radius2)
                    }
                    else -> {//不可以退款  已经申请了退款如果失败后重新进入页面
                        helper.itemView.tvEnd.text = "已退款"
                        helper.itemView.tvEnd.setTextColor(Color.parseColor("#aaaaaa"))
                        helper.itemView.tvEnd.setBackgroundResource(R.drawable.shape_white_rectangle2)
                    }
                }
            }
        } else {
            // This runs after convert's returned step, so a returned power bank with status 1 or 2
            // shows the button again. For example, status 2 shows a grey "已结束" label.
            when (item!!.status) {
                // 状态 1 可结束订单，状态 2 显示已结束
                1, 2 -> {
                    setButton(helper!!.itemView, false)
                    if (item.status!! == 1) {
                        helper.itemView.tvEnd?.text = "结束订单"
                        helper.itemView.tvEnd?.setTextColor(Color.parseColor("#108eec"))
                        helper.itemView.tvEnd?.setBackgroundResource(R.drawable.shape_green_radius2)
                    } else {
                        helper.itemView.tvEnd?.text = "已结束"
                        helper.itemView.tvEnd?.setTextColor(Color.parseColor("#aaaaaa"))
                        helper.itemView.tvEnd?.setBackgroundResource(R.drawable.shape_white_rectangle2)
                    }
                }
                else -> setButton(helper!!.itemView, true)
            }
        }


        //租借时间
        //区分线充和充电宝
        if (isLineFlag) {
            // Line chargers have no return merchant, so the return-time row is reused to show the
            // tariff type from chargingModel.
            helper.itemView.llReturnM.visibility = View.GONE
            helper.itemView.tvRentStartTime.text = "支付时间"
            helper.itemView.tvReturnTimeTip.text = "资费类型"
            helper.itemView.tvCloseTime.text = item.chargingModel.strNoDataShortTerm()
        } else {
            helper.itemView.tvRentStartTime.text = "租借时间"
            // Power banks restore the stop-time label and fill the return merchant and close date.
            // These overwrite any text left on a reused row.
            helper.itemView.tvReturnTimeTip.text = context.resStr(R.string.rent_stop_time)
            helper.itemView.llReturnM.visibility = View.VISIBLE
            helper.itemView.tvReturnMerchant.text = item.returnMname.strNoDataShortTerm()
            helper.itemView.tvCloseTime.text = item.closeDate.strNoDataShortTerm()
        }
    }


    // Passing true hides tvEnd and false shows it. The last call for a row decides the button's
    // final visibility.
    fun setButton(view: View, isHide: Boolean) {
        if (isHide)
            view.tvEnd.visibility = View.GONE
        else
            view.tvEnd.visibility = View.VISIBLE
    }

}
