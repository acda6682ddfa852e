/*
 * Shows one merchant order list, paged, and loads it from a presenter source picked by the
 * arguments the fragment receives. Refresh and load-more set the page number and then call
 * getListData, which picks the presenter request. The presenter answers through the View
 * callbacks, which fill the list and the summary header rows above it. Tapping a row opens a lease
 * or non-lease detail screen. Tapping the end button on a lease row starts a refund chain: fetch
 * amount, confirm dialog, refund request, then handling of status codes or success. On a non-lease
 * row it opens the end-order screen.
 */
package com.alnerex.merchant.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView

import client.xiudian_overseas.base.ext.isNotNullOrEmpty
import client.xiudian_overseas.base.ext.resStr
import client.xiudian_overseas.base.ui.fragment.BaseListMvpFragment

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.torsavan.provider.been.bus.EndOrderRefreshOrderBus
import com.torsavan.provider.ui.DialogManagerUtils
import com.alnerex.merchant.R
import com.alnerex.merchant.been.json.OrderListBeen
import com.alnerex.merchant.been.json.OrderListInfoBeen
import com.alnerex.merchant.mvp.order.OrderFraPresenter
import com.alnerex.merchant.mvp.order.OrderFraView
import com.alnerex.merchant.ui.activity.order.EndOrderActivity
import com.alnerex.merchant.ui.activity.order.OrderDetailActivity
import com.alnerex.merchant.ui.activity.order.OrderLineDetailActivity
import com.alnerex.merchant.ui.activity.ordernew.AllOrderNewActivity
import com.alnerex.merchant.ui.adapter.OrderAdapter

import kotlinx.android.synthetic.main.fragment_order.view.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.support.v4.startActivity

/**
 * description:订单列表 Fragment
 */
class OrderFragment :
    BaseListMvpFragment<OrderFraView, OrderFraPresenter, OrderListBeen, BaseViewHolder>(), OrderFraView {
    /**
     * Chooses the branch in getListData: 1 underway, 2 today, 3 all, 4 timed out; any other value
     * sends no request.
     */
    private var orderStatus = 3 // 默认 3 为全部订单数据
    private var isFilter = false // 是否筛选
    private var choiceTime = "" // 筛选的年月
    private var orderMonth = "" // 筛选的月份
    /**
     * This field and tradeNum are stored when the end button is tapped, so the later refund dialog
     * can resend the same order ids without the row.
     */
    private var eqSnId = ""
    private var tradeNum = ""
    /**
     * Set by getRefundAmountView just before dialogRefund reads it for the dialog text.
     */
    private var currentRefundAmount = ""

    override fun lazyLoad() {
        autoRefresh() // 自动刷新
    }

    /**
     *  接收传递过来对应的参数
     */
    override fun argumentsParam(arguments: Bundle) {
        // Missing keys keep the defaults, so a fragment created with no arguments loads all
        // orders, unfiltered.
        if (arguments.containsKey("OrderStatus")) {
            orderStatus = arguments.getInt("OrderStatus")
        }
        if (arguments.containsKey("isFilter")) {
            isFilter = arguments.getBoolean("isFilter", false)
            // The filter time is only read when the isFilter key is present, and it becomes the
            // third argument of the filtered getOrderListP call.
            choiceTime = arguments.getString("FilterBeen") ?: ""
        }
        if (arguments.containsKey("OrderMonth")) {
            orderMonth = arguments.getString("OrderMonth") ?: ""
        }
    }

    override fun initView(view: View) {
        super.initView(view)
        // 隐藏顶部统计布局
        view.llTop1.visibility = View.GONE
        view.llTop.visibility = View.GONE
        // 超时订单或筛选时直接 autoRefresh
        if (orderStatus == 4 ||
            isFilter
        ) {
            // For timed-out or filtered lists, loading also starts when the view is set up, not
            // only from lazyLoad.
            autoRefresh()
        }
        // 列表1 - item 添加点击事件
        getAdapter().setOnItemClickListener { _, _, position ->
            val been = getAdapter().data[position]
            // 如果已退单 不能点击
            if (been.isReturned != 1) {
                // 是否为客户租借 订单；true 是、false 否
                if (been.eqModel.isNotNullOrEmpty() && been.eqModel!!.toUpperCase()
                        .contains("L")) {
                    // 租赁 订单
                    // 是否可退款 0 不可退款，1 可退款
                    val isCanRefund = been.isCanRefund == 1
                    // In the underway list the row's own object is changed to status 1 and "租借中"
                    // before it is passed on, so the change also stays in the adapter's data.
                    if (orderStatus == 1) {
                        been.status = 1
                        been.statusDescript = "租借中"
                    }
                    // Status and its description go over as strings, so a null description arrives
                    // as "null".
                    startActivity<OrderLineDetailActivity>(
                        "orderNum" to been.tradeNo,
                        "orderStatus" to been.status.toString(),
                        "orderStatusStr" to been.statusDescript.toString(),
                        "isCanRefund" to isCanRefund
                    )
                } else {
                    // 非租赁 订单
                    startActivity<OrderDetailActivity>(
                        "orderNum" to been.tradeNo,
                        "OrderList" to been,
                        "OrderStatus" to orderStatus
                    )
                }
            }
        }
        // 列表2 - 子 item 添加点击事件
        getAdapter().setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.tvEnd) {
                // Rows are classed as lease by upper-casing eqModel and looking for "L"; for
                // example "ab-l2" becomes "AB-L2" and counts as lease.
                val been = getAdapter().data[position]
                val tvEnd = view.findViewById<TextView>(R.id.tvEnd)
                // The button's label serves as the row state: "已退款" stops a lease refund and "已结束"
                // stops a repeat end.
                if (been.eqModel.isNotNullOrEmpty() && been.eqModel!!.toUpperCase()
                        .contains("L")) {
                    // 租赁 订单
                    if (tvEnd.text.toString() == "已退款") return@setOnItemChildClickListener
                    eqSnId = been.eqSn ?: ""
                    tradeNum = been.tradeNo ?: ""
                    // Only the amount is requested here; the dialog opens later, when
                    // getRefundAmountView is called back.
                    presenter.getRefundAmountP(context!!, eqSnId, tradeNum)
                } else {
                    // 非租赁 订单
                    if (tvEnd.text.toString() == "已结束") return@setOnItemChildClickListener
                    startActivity<EndOrderActivity>("OrderList" to been)
                }
            }
        }
    }

    override fun initLayoutRes(): Int = R.layout.fragment_order

    /**
     *  初始化 BaseQuickAdapter
     */
    override fun initAdapter(): BaseQuickAdapter<OrderListBeen, BaseViewHolder> =
        OrderAdapter(context!!, R.layout.item_order, isFilter)

    // 刷新
    override fun getRefreshData() {
        // Refresh always restarts at page 1, so the first page request after a refresh is page 1.
        pageIndex = 1
        getListData()
    }

    // 加载
    override fun getLoadMoreData() {
        // Each load-more moves on one page; a refresh followed by two loads asks for page 3.
        pageIndex += 1
        getListData()
    }

    /**
     *  获取列表数据
     */
    private fun getListData() {
        // The filter flag takes priority over orderStatus. A filtered list always uses the
        // all-orders request with choiceTime in the startTime position.
        if (isFilter) {
            presenter.getOrderListP(
                context!!,
                pageIndex,
                choiceTime,
                "",
                "",
                ""
            )
        } else {
            when (orderStatus) {
                1 -> { // 进行中
                    presenter.getUnderwayTradeListP(
                        context!!,
                        pageIndex,
                        "",
                        "",
                        "",
                        ""
                    )
                }
                2 -> { // 今日订单
                    // The today list passes only the page and two blank strings; it takes no start
                    // or end time.
                    presenter.todayOrderList(
                        context!!,
                        pageIndex,
                        "",
                        ""
                    )
                }
                3 -> { // 全部订单
                    presenter.getOrderListP(
                        context!!,
                        pageIndex,
                        startTime = "",
                        endTime = "",
                        merchantCode = "",
                        eqType = ""
                    )
                }
                4 -> { // 超时订单
                    // The timed-out list takes just the page number.
                    presenter.selectOutTimeListP(context!!, pageIndex)
                }
                else -> {
                }
            }
        }
    }

    override fun createPresenter(): OrderFraPresenter = OrderFraPresenter()


    /**
     * 退款流程
     */
    private fun dialogRefund(err: String, isRefund: Boolean) {
        // For example, an amount of "25.00" shows as "退款金额：￥25.00".
        val content: String = "退款金额：￥$currentRefundAmount"
        // Confirming sends the refund for the stored ids; the second, empty lambda means cancel
        // does nothing.
        DialogManagerUtils.getInstance()
            .showTipResultHintPop(
                context!!,
                content,
                err,
                {
                    // The first prompt sends isRefund false; the status-code dialogs (0043, 0045)
                    // send it again with isRefund true.
                        presenter.getRefundP(context!!, eqSnId, tradeNum, isRefund)
                }, {})
    }

    /**
     *  获取数据列表
     */
    override fun getOrderListBeenView(orderList: MutableList<OrderListBeen>) {
        setListData(orderList)
    }

    /**
     *  顶部总计显示
     */
    override fun getOrderListInfoBeenView(orderInfo: OrderListInfoBeen) {
        // A null or non-positive order count hides both header rows and skips every text update
        // below.
        if (orderInfo.agentOrderNum == null || orderInfo.agentOrderNum!! <= 0) {
            getCreateView?.llTop1?.visibility = View.GONE // 隐藏自定义第一行布局
            getCreateView?.llTop?.visibility = View.GONE // 隐藏自定义第一行布局
        } else {
            // Only a host of type AllOrderNewActivity gets its title counts updated; other hosts
            // skip this.
            if (activity is AllOrderNewActivity) {
                (activity as AllOrderNewActivity).orderTitleNum(
                    orderInfo.agentOrderNum.toString(),
                    orderInfo.childAgentOrderNum.toString()
                )
            }
            // Amounts show with the currency after them, for example "120.5 USD".
            getCreateView?.tvTotalAmount?.text =
                "${orderInfo.totalProfit} ${orderInfo.prodCurrency}" // 我的总收益
            getCreateView?.tvOrderNum?.text =
                orderInfo.agentOrderNum.toString() + resStr(context!!, R.string.t) //（订单总数）
            getCreateView?.tvTotalOrderAmount?.text =
                "${orderInfo.totalAmount} ${orderInfo.prodCurrency}" // 总流水
        }
    }

    /**
     *  全部订单列表 - 总单数
     */
    override fun getAllOrderListTotalView(total: String) {
        // The all-orders total uses only the first header row and always hides the second.
        getCreateView?.llTop1?.visibility = View.VISIBLE // 显示自定义第一行布局
        getCreateView?.llTop?.visibility = View.GONE // 隐藏自定义第一行布局
        // An empty total or "0" hides the row again. A total of "12" shows "12条", and in a
        // filtered list it goes in the third slot beside the month.
        if (total.isNotNullOrEmpty() && total.toInt() > 0) {
            if (isFilter) {
                getCreateView?.tv1Label?.text = "筛选月份："
                getCreateView?.tvTotalAmount?.text = orderMonth
                getCreateView?.tv3Label?.text = "订单数："
                getCreateView?.tv3Label?.visibility = View.VISIBLE
                getCreateView?.tvTotalOrderAmount?.visibility = View.VISIBLE
                getCreateView?.tvTotalOrderAmount?.text = "${total}条"
            } else {
                getCreateView?.tv1Label?.text = "订单数："
                getCreateView?.tvTotalAmount?.text = "${total}条"
            }
        } else {
            getCreateView?.llTop1?.visibility = View.GONE // 隐藏自定义第一行布局
        }
    }

    /**
     *  超时退款列表 - 总笔数
     */
    override fun getTimeOutOrderListTotalView(total: String) {
        // The same header pattern as the all-orders total: a total of "5" shows "总笔数：5笔", and
        // empty or zero hides the row.
        getCreateView?.llTop1?.visibility = View.VISIBLE // 显示自定义第一行布局
        getCreateView?.llTop?.visibility = View.GONE // 隐藏自定义第一行布局
        if (total.isNotNullOrEmpty() && total.toInt() > 0) {
            getCreateView?.tv1Label?.text = "总笔数："
            getCreateView?.tvTotalAmount?.text = "${total}笔"
        } else {
            getCreateView?.llTop1?.visibility = View.GONE // 隐藏自定义第一行布局
        }
    }

    /**
     * The today total is not shown, so the header row stays hidden for that list.
     */
    override fun getTodayOrderListTotalView(total: String) {

    }

    /**
     *  获取退款金额
     */
    override fun getRefundAmountView(amount: String) {
        currentRefundAmount = amount
        // The first confirmation always goes out with isRefund false; only the 0043 and 0045 codes
        // resend with true.
        dialogRefund("是否确认退款？", false)
    }

    /**
     *  退款状态码处理
     */
    override fun refundAmountStatusCode(code: String, msg: String, result: Boolean) {
        // 0041 shows a one-button notice. 0043 and 0045 reuse the refund dialog with isRefund
        // true, so confirming resends the refund as re-confirmed. Any other code is ignored.
        when (code) {
            "0041" -> {
                DialogManagerUtils.getInstance()
                    .showTipOneResultPop(context!!,
                        "知道了",
                        msg) {}
            }
            "0043" -> {
                // The server message becomes the dialog's hint line, while the amount fetched
                // before is shown again unchanged.
                dialogRefund(msg, true)
            }
            "0045" -> {
                dialogRefund(msg, true)
            }
            else -> {}
        }
    }

    /**
     *  退款成功
     */
    override fun refundAmountSuccessView(result: Boolean) {
        // The refresh is passed as the success dialog's callback, so the list reloads from that
        // callback rather than right after the refund call.
        DialogManagerUtils.getInstance().toastDialogSuccess(context!!, "退款成功") {
            // 退款成功后刷新列表
            autoRefresh()
        }
    }

    /**
     * Delivered on the main thread because the handler triggers a refresh that updates views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun message(event: EndOrderRefreshOrderBus) {
        // Only a fragment whose userVisibleHint is true reloads when an order is ended; others
        // keep their current data.
        if (userVisibleHint) {
            autoRefresh()
        }
    }

}
