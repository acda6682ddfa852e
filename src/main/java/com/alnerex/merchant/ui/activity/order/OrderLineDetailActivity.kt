/*
 * Shows one order's details and runs a refund flow for it. initView asks the presenter for the
 * details, and getOrderDetailBeenView fills the fields and stores eqSnId. A refund starts when
 * tvEnd is tapped, which fetches the amount. getRefundAmountView then shows a confirm dialog and
 * sends the refund with flag false. The presenter answers through refundAmountStatusCode, which
 * can re-prompt through dialogRefund with flag true, or through refundAmountSuccessView, which
 * hides the button and posts EndOrderRefreshOrderBus.
 */
package com.alnerex.merchant.ui.activity.order

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import client.xiudian_overseas.base.ext.charReturnStr
import client.xiudian_overseas.base.ext.formatToDoubleRuleByOrder
import client.xiudian_overseas.base.ext.isNotNullOrEmpty
import client.xiudian_overseas.base.ext.onClick
import client.xiudian_overseas.base.ext.strNoInformation
import client.xiudian_overseas.base.ui.activity.BaseMvpActivity

import com.torsavan.provider.been.bus.EndOrderRefreshOrderBus
import com.torsavan.provider.ui.DialogManagerUtils
import com.alnerex.merchant.R
import com.alnerex.merchant.been.json.OrderDetailBeen
import com.alnerex.merchant.mvp.order.order_detail.OrderDetailPresenter
import com.alnerex.merchant.mvp.order.order_detail.OrderDetailView

import org.greenrobot.eventbus.EventBus

/**
 * 线充订单详情
 */
class OrderLineDetailActivity :
    BaseMvpActivity<OrderDetailView, OrderDetailPresenter>(),
    OrderDetailView {


    /**
     * Read from the intent only when an orderStatus extra is present. Together with orderStatus
     * "1" it decides whether the refund button is shown.
     */
    private var isCanRefund = false
    private var tvEnd: TextView? = null

    //订单号
    private var orderNum = ""
    /**
     * Empty until getOrderDetailBeenView runs, so a refund request sent before the details arrive
     * carries an empty string.
     */
    private var eqSnId = ""
    /**
     * Last amount from getRefundAmountView, shown again by dialogRefund on a re-prompt.
     */
    private var currentRefundAmount = ""

    //订单状态
    private var orderStatus = ""
    /**
     * Shown in tvStatus exactly as given. Like isCanRefund, it is set only when the orderStatus
     * extra exists.
     */
    private var orderStatusStr = ""

    override fun initLayoutView(): Int = R.layout.activity_order_line_detail

    override fun initView() {
        // The reply comes back asynchronously through getOrderDetailBeenView. initView relies on
        // orderNum and orderStatus already being set by initIntentData.
        presenter.selectOrderDetails(this, orderNum, orderStatus)

        tvEnd = findViewById<TextView?>(R.id.tvEnd)
        //可退款时显示退款按钮，否则显示已退款并隐藏
        if (isCanRefund || orderStatus == "1") {
            tvEnd?.visibility = View.VISIBLE
            tvEnd?.text = "退款"
            tvEnd?.setTextColor(Color.parseColor("#108eec"))
            tvEnd?.setBackgroundResource(R.drawable.shape_green)
        } else {
            tvEnd?.text = "已退款"
            tvEnd?.visibility = View.GONE
            tvEnd?.setTextColor(Color.parseColor("#aaaaaa"))
            tvEnd?.setBackgroundResource(R.drawable.shape_white_rectangle)
        }


        // Only fetches the amount; nothing is refunded until the dialog in getRefundAmountView is
        // confirmed.
        tvEnd?.onClick {
            //点击退款
            presenter.getRefundAmountP(this, eqSnId, orderNum)
        }

        findViewById<TextView>(R.id.tvOrderId).text = orderNum

        // Uses the same "1" check as the button: for example, orderStatus "1" gives a blue status
        // text even when isCanRefund is false.
        if (orderStatus == "1") {
            statusColor(true)
        } else {
            statusColor(false)
        }

        findViewById<TextView>(R.id.tvStatus).text = orderStatusStr
    }

    /**
     * 订单状态颜色变更
     * @param colorFlag 是否为蓝色
     */
    private fun statusColor(colorFlag: Boolean) {
        if (colorFlag) {
            findViewById<TextView>(R.id.tvStatus).setTextColor(Color.parseColor("#108EEC"))
        } else {
            findViewById<TextView>(R.id.tvStatus).setTextColor(Color.parseColor("#333333"))
        }
    }

    override fun initIntentData(intent: Intent) {
        // If orderNum is missing, it stays "" and the detail and refund requests are sent with an
        // empty order number.
        if (intent.hasExtra("orderNum")) {
            orderNum = intent.getStringExtra("orderNum")
        }

        if (intent.hasExtra("orderStatus")) {
            orderStatus = intent.getStringExtra("orderStatus")
            orderStatusStr = intent.getStringExtra("orderStatusStr")
            isCanRefund = intent.getBooleanExtra("isCanRefund", false)
        }
    }

    override fun initViewInstanceState(savedInstanceState: Bundle?) {
        super.initViewInstanceState(savedInstanceState)
    }

    override fun createPresenter(): OrderDetailPresenter = OrderDetailPresenter()

    //全部退款弹窗
    private fun dialogRefund(str: String, flag: Boolean) {
        // Confirming sends the refund again, marked by flag. The amount shown is the last one
        // from getRefundAmountView, or empty if none was fetched.
        DialogManagerUtils.getInstance().showTipResultHintPop(
            this,
            "退款金额：￥$currentRefundAmount",
            str,
            {
                presenter?.getRefundP(this, eqSnId, orderNum, flag)
            },
            {

            }
        )
    }

    override fun getOrderDetailBeenView(detail: OrderDetailBeen) {
        // Stored for the refund calls. A null value becomes "", while tvSn shows the fallback text
        // from strNoInformation.
        eqSnId = detail.eqSnId ?: ""
        findViewById<TextView>(R.id.tvCreateTime).text = detail.borrowDate
        findViewById<TextView>(R.id.tvCreatePlace).text = detail.borrowAddress.strNoInformation()
        findViewById<TextView>(R.id.tvType).text = detail.rechargedDes.strNoInformation()
        findViewById<TextView>(R.id.tvSn).text = detail.eqSnId.strNoInformation()

        findViewById<TextView>(R.id.tvLineType).text = detail.eqModel.charReturnStr()

        //支付方式
        findViewById<TextView>(R.id.tvPayType).text = detail.payType.strNoInformation()
        // Both amounts pass through formatToDoubleRuleByOrder before display, so the shown text is
        // that function's formatted number, not the raw field.
        findViewById<TextView>(R.id.tvPayMoney).text =
            formatToDoubleRuleByOrder(detail.payMoney).toString()
        findViewById<TextView>(R.id.tvMyMoney).text =
            formatToDoubleRuleByOrder(detail.myIncome).toString()

        // TextUtils.isEmpty is true for both null and "", so either value hides the free-rent
        // block.
        if (TextUtils.isEmpty(detail.freeScheme)) {
            //隐藏掉免租金信息内容
            findViewById<LinearLayout>(R.id.llFreeTime).visibility = View.GONE
        } else {
            //显示免租金信息内容
            findViewById<LinearLayout>(R.id.llFreeTime).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvFreeTime).text = detail.freeScheme.toString()
        }


        if (isNotNullOrEmpty(detail.applyTypeName)) {
            // With an applyTypeName, the name is wrapped into the label. Otherwise only the plain
            // label is shown.
            findViewById<TextView>(R.id.tvApplyType).text = "线充SN码(" + detail.applyTypeName + "设备)"
        } else {
            findViewById<TextView>(R.id.tvApplyType).text = "线充SN码"
        }

    }

    //点击退款状态回调
    override fun getRefundAmountView(amount: String) {
        // Saved before the dialog so a later server re-prompt can still show this amount.
        currentRefundAmount = amount
        //退款金额：￥0.00
        DialogManagerUtils.getInstance().showTipResultHintPop(
            this,
            "退款金额：￥$amount",
            "是否确认退款？",
            {
                // The first confirmation always sends flag false. Only the re-prompt path in
                // dialogRefund sends true.
                presenter?.getRefundP(this, eqSnId, orderNum, false)
            },
            {

            }
        )
    }

    //退款状态回调
    override fun refundAmountStatusCode(code: String, msg: String, result: Boolean) {
        // Any code other than the three below is ignored, so no dialog appears.
        when (code) {
            "0041" -> {
                DialogManagerUtils.getInstance().showTipOneResultPop(
                    this,
                    "知道了",
                    msg,
                    {

                    }
                )
            }
            "0043" -> {
                // Codes "0043" and "0045" are handled the same way: the server message becomes the
                // prompt, and confirming resends with flag true.
                dialogRefund(msg, true)
            }
            "0045" -> {
                dialogRefund(msg, true)
            }
        }
    }

    //退款成功
    override fun refundAmountSuccessView(result: Boolean) {
        DialogManagerUtils.getInstance().toastDialogSuccess(
            this,
            "退款成功"
        ) {
            // Sets tvEnd to the same hidden, greyed state as the else branch in initView. The bus
            // post runs in the same callback, after the button is updated.
            tvEnd?.text = "已退款"
            tvEnd?.visibility = View.GONE
            tvEnd?.setTextColor(Color.parseColor("#aaaaaa"))
            tvEnd?.setBackgroundResource(R.drawable.shape_white_rectangle)

            //退款成功通知
            EventBus.getDefault().post(EndOrderRefreshOrderBus())
        }
    }
}
