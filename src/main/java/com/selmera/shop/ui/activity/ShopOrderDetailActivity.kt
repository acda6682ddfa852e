/*
 * Shows one shop order by combining two sources. Header fields such as delivery status, model,
 * image and purchase time come from the ShopOrderBeen passed in the intent. Buyer, price, quantity
 * and payment fields come from the detail the presenter fetches by trade number. initIntentData
 * must run before initView, because initView reads both tradeNo and shopOrderBeen. Without a
 * "TradeNo" extra, the request is still sent, with an empty string.
 */
package com.selmera.shop.ui.activity

import android.content.Intent
import client.xiudian_overseas.base.ui.activity.BaseMvpActivity
import com.selmera.shop.R
import com.selmera.shop.been.ShopOrderBeen
import com.selmera.shop.been.json.OrderDetailBeen
import com.selmera.shop.mvp.order_detail.OrderDetailPresenter
import com.selmera.shop.mvp.order_detail.OrderDetailView
import kotlinx.android.synthetic.main.activity_shop_order_detail.*

class ShopOrderDetailActivity : BaseMvpActivity<OrderDetailView, OrderDetailPresenter>(), OrderDetailView {
    override fun initLayoutView(): Int = R.layout.activity_shop_order_detail

    private var shopOrderBeen: ShopOrderBeen? = null
    private var tradeNo: String = ""

    override fun initIntentData(intent: Intent) {
        if (intent.hasExtra("TradeNo")) {
            tradeNo = intent.getStringExtra("TradeNo")
        }
        if (intent.hasExtra("ShopOrderBeen")) {
            shopOrderBeen = intent.getSerializableExtra("ShopOrderBeen") as ShopOrderBeen
        }
    }

    override fun initView() {
        // The reply arrives in getOrderDetailBeenView. The header below is filled from the intent
        // bean at once, without waiting for that reply.
        presenter.agentBuyOrderDetailP(this, tradeNo)
        shopOrderBeen?.apply {
            // A deliveryStatus of 0 shows the unshipped text and icon. Any other value shows the
            // express name and number joined by a full-width colon.
            if (deliveryStatus == 0) {
                tvDeliveryStatus.text = "待发货"
                ivDeliveryStatus.setImageResource(R.drawable.icon_shop_unshipped)
            } else {
                tvDeliveryStatus.text = expressName + "：" + expressNumber
                ivDeliveryStatus.setImageResource(R.drawable.icon_shop_deliver_goods)
            }
            tvModelName.text = model
            tvBuyTime.text = "购买时间：$gmtCreate"
            // Models are matched exactly, so "U600-2" gets its own icon, separate from "U600". An
            // unlisted model leaves the image as set by the layout.
            when (model) {
                "U300" -> ivModelImage.setImageResource(R.drawable.icon_order_u300)
                "U600" -> ivModelImage.setImageResource(R.drawable.icon_order_u600)
                "U800" -> ivModelImage.setImageResource(R.drawable.icon_order_u800)
                "L1000" -> ivModelImage.setImageResource(R.drawable.icon_order_l1000)

                "U600-2" -> ivModelImage.setImageResource(R.drawable.icon_u600_2)
                "U600-4" -> ivModelImage.setImageResource(R.drawable.icon_u600_4)
                "U800-2" -> ivModelImage.setImageResource(R.drawable.icon_u800_2)
                "U800-4" -> ivModelImage.setImageResource(R.drawable.icon_u800_4)
                "UC8000" -> ivModelImage.setImageResource(R.drawable.icon_uc8000)
            }
        }
    }

    override fun createPresenter(): OrderDetailPresenter {
        return OrderDetailPresenter()
    }

    /*订单详情*/
    override fun getOrderDetailBeenView(orderDetail: OrderDetailBeen) {
        tvPhoneName.text = orderDetail.buyerName + "   " + orderDetail.buyerPhone
        tvAddress.text = orderDetail.buyerAddress.toString()
        tvModelType.text = orderDetail.subject + "："
        tvOrderDescription.text = orderDetail.intro.toString()
        tvShopPrice.text = orderDetail.price.toString()
        tvShopNum.text = orderDetail.totalNum.toString()
        tvTotalAmount.text = orderDetail.totalAmount.toString()
        tvOrderNum.text = "订单编号：" + orderDetail.tradeNo
        // Pay type codes "1", "2" and "3" map to Alipay, WeChat and bank card. Any other code
        // leaves tvPayType unchanged.
        when (orderDetail.payType) {
            "1" -> tvPayType.text = "支付方式：支付宝"
            "2" -> tvPayType.text = "支付方式：微信"
            "3" -> tvPayType.text = "支付方式：银行卡"
        }
    }

    // Only delegates to the base implementation; this screen adds no handling of its own.
    override fun addressDelResultViewBase(result: Boolean) {
        super.addressDelResultViewBase(result)
    }

}
