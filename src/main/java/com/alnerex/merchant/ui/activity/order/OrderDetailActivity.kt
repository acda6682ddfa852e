/*
 * Shows the details of one order. initIntentData reads the order number, list entry and status
 * from the intent. initView asks the presenter for the detail, then sets the status label and the
 * end-order button from the list entry. getOrderDetailBeenView fills the detail fields when the
 * data arrives. Two flags connect these methods: isOrderRenting decides whether amounts are shown,
 * and isEnded blocks the end button. An EndOrderDetailRefreshBus event marks the order finished
 * and requests the detail again.
 */
package com.alnerex.merchant.ui.activity.order

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import client.xiudian_overseas.base.ext.formatToDoubleRuleByOrder
import client.xiudian_overseas.base.ext.isNotNullOrEmpty
import client.xiudian_overseas.base.ext.onClick
import client.xiudian_overseas.base.ext.strNoDataShortTerm
import client.xiudian_overseas.base.ext.strNoInformation
import client.xiudian_overseas.base.ui.activity.BaseMvpActivity

import com.torsavan.provider.been.bus.EndOrderDetailRefreshBus
import com.alnerex.merchant.R
import com.alnerex.merchant.been.json.OrderDetailBeen
import com.alnerex.merchant.been.json.OrderListBeen
import com.alnerex.merchant.mvp.order.order_detail.OrderDetailPresenter
import com.alnerex.merchant.mvp.order.order_detail.OrderDetailView

import kotlinx.android.synthetic.main.activity_order_detail.*
import org.greenrobot.eventbus.Subscribe
import org.jetbrains.anko.startActivity

class OrderDetailActivity : BaseMvpActivity<OrderDetailView, OrderDetailPresenter>(), OrderDetailView {

    /**
     * Stays 3 when the intent has no OrderStatus. It is sent to the presenter as text, and a value
     * equal to Status_Rent forces the renting label whatever the list entry says.
     */
    private var orderStatus = 3
    /**
     * While true, getOrderDetailBeenView shows "--" instead of the paid amount and income, so its
     * output depends on this flag at the time the detail arrives.
     */
    private var isOrderRenting = false
    private var orderListBeen: OrderListBeen? = null
    private var orderNum = ""
    /**
     * Set only by orderEnded; once true, clicks on the end button do nothing.
     */
    private var isEnded = false

    companion object {
        private const val Status_Rent = 1
        private const val Status_Back = 2
    }

    override fun initLayoutView(): Int {
        return R.layout.activity_order_detail
    }

    override fun initView() {
        // The request goes out before the labels and flags below are set, using orderNum and
        // orderStatus filled in by initIntentData.
        presenter.selectOrderDetails(this, orderNum, orderStatus.toString())

        if (orderListBeen != null) {
            // Status 1 gets the fixed renting label in the highlight color. Any other value shows
            // statusDescript through strNoInformation in the plain color.
            when (orderListBeen!!.status!!) {
                Status_Rent -> {
                    tvStatus.text = "租借中"
                    statusColor(true)
                    isOrderRenting = true
                }

                else -> {
                    tvStatus.text = strNoInformation(orderListBeen!!.statusDescript)
                    statusColor(false)
                    isOrderRenting = false
                }
            }

            // Status 1 shows the end button in its active style. Status 2 goes through orderEnded,
            // which hides the button and sets isEnded. Any other status hides the button without
            // setting isEnded.
            when (orderListBeen!!.status!!) {
                Status_Rent, Status_Back -> {
                    tvEnd.visibility = View.VISIBLE
                    when (orderListBeen!!.status!!) {
                        Status_Rent -> {
                            tvEnd?.text = "结束订单"
                            tvEnd?.setTextColor(Color.parseColor("#108eec"))
                            tvEnd?.setBackgroundResource(R.drawable.shape_green)
                        }
                        else -> {
                            orderEnded()
                        }
                    }
                }
                else -> {
                    tvEnd.visibility = View.GONE
                }
            }

            // Passes the same list entry and isOrderDetail true to EndOrderActivity.
            tvEnd.onClick {
                if (isEnded) return@onClick
                startActivity<EndOrderActivity>("OrderList" to orderListBeen, "isOrderDetail" to true)
            }

            tvOrderId.text = orderNum
        }

        // Runs after the list-entry branch, so an OrderStatus extra of 1 overrides it. For
        // example, entry status 2 with OrderStatus 1 ends with the renting label and
        // isOrderRenting true while the end button stays hidden.
        if (orderStatus == Status_Rent) {
            tvStatus.text = "租借中"
            statusColor(true)
            isOrderRenting = true
        }
    }

    /**
     * Also called from message, so the button takes the ended style and is hidden whether the
     * order was ended before opening or during this screen.
     */
    private fun orderEnded() {
        isEnded = true
        tvEnd?.text = "已结束"
        tvEnd?.visibility = View.GONE
        tvEnd?.setTextColor(Color.parseColor("#aaaaaa"))
        tvEnd?.setBackgroundResource(R.drawable.shape_white_rectangle)
    }

    /**
     * true gives the highlight color used for renting; false gives the plain text color.
     */
    private fun statusColor(colorFlag: Boolean) {
        if (colorFlag) {
            tvStatus.setTextColor(Color.parseColor("#108EEC"))
        } else {
            tvStatus.setTextColor(Color.parseColor("#333333"))
        }
    }

    override fun createPresenter(): OrderDetailPresenter {
        return OrderDetailPresenter()
    }

    /**
     * Each extra is read only if present, so missing extras keep the defaults: empty orderNum,
     * null orderListBeen and status 3.
     */
    override fun initIntentData(intent: Intent) {
        if (intent.hasExtra("orderNum")) {
            orderNum = intent.getStringExtra("orderNum")
        }
        if (intent.hasExtra("OrderList")) {
            orderListBeen = intent.getSerializableExtra("OrderList") as OrderListBeen
        }
        if (intent.hasExtra("OrderStatus")) {
            orderStatus = intent.getIntExtra("OrderStatus", 3)
        }
    }

    override fun initViewInstanceState(savedInstanceState: Bundle?) {
        super.initViewInstanceState(savedInstanceState)
    }

    /**
     * Missing texts are replaced through strNoInformation or strNoDataShortTerm, except borrowDate
     * and payType, which are shown as they are.
     */
    override fun getOrderDetailBeenView(detail: OrderDetailBeen) {
        tvCreateTime.text = detail.borrowDate
        tvCreatePlace.text = strNoInformation(detail.borrowAddress)
        tvCloseTime.text = strNoDataShortTerm(detail.returnDate)
        tvCloseAddress.text = strNoDataShortTerm(detail.returnAddress)
        tvDesc.text = strNoInformation(detail.rechargedDes)
        tvDevice.text = strNoInformation(detail.eqSnId)
        tvSnId.text = strNoInformation(detail.powbankSnId)
        tvPowerType.text = strNoInformation(detail.eqModel)
        tvPayType.text = detail.payType.toString()

        // The free-time row is shown only when freeScheme is non-empty.
        if (TextUtils.isEmpty(detail.freeScheme)) {
            llFreeTime.visibility = View.GONE
        } else {
            llFreeTime.visibility = View.VISIBLE
            tvFreeTime.text = detail.freeScheme.toString()
        }

        // The label appends applyTypeName in brackets only when it is non-empty.
        if (isNotNullOrEmpty(detail.applyTypeName)) {
            tvApplyType.text = "底座SN码(" + detail.applyTypeName + "设备)"
        } else {
            tvApplyType.text = "底座SN码"
        }

        if (isOrderRenting) {
            tvPayMoney.text = "--"
            tvMyMoney.text = "--"
        } else {
            tvPayMoney.text = formatToDoubleRuleByOrder(detail.payMoney).toString()
            tvMyMoney.text = formatToDoubleRuleByOrder(detail.myIncome).toString()
        }

        // ivDifferentPlaces is shown only when detail.status is exactly "1".
        if (isNotNullOrEmpty(detail.status) && detail.status.equals("1")) {
            //异地归还
            ivDifferentPlaces.visibility = View.VISIBLE
        } else {
            ivDifferentPlaces.visibility = View.GONE
        }
    }

    //消息订阅
    @Subscribe
    fun message(event: EndOrderDetailRefreshBus) {
        // Marks the order finished locally (plain color, not renting, ended button) before
        // reloading. Because isOrderRenting is already false, the reloaded detail shows real
        // amounts instead of "--".
        tvStatus.text = "租借完成"
        statusColor(false)
        isOrderRenting = false
        orderEnded()
        presenter.selectOrderDetails(this, orderNum, orderStatus.toString())
    }

}
