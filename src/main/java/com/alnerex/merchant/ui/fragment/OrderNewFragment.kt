/*
 * A paged list of merchant orders, in one of four modes picked by orderStatus (1 underway, 2
 * today, 3 all, 4 timed out) or in a filter mode, with a filter bar of date, equipment type and
 * merchant above it. argumentsParam sets the mode first; initView then wires the row taps, the end
 * or refund button and the filter bar, and every refresh goes through getListData to the
 * presenter, which answers through the get...View callbacks. The chosen startTime, endTime,
 * currShopBean and currEquipmentBean are read again on every page load. A refund runs in order:
 * getRefundAmountP, getRefundAmountView, dialogRefund, getRefundP, then refundAmountStatusCode or
 * refundAmountSuccessView, with eqSnId, tradeNum and currentRefundAmount carrying the order
 * between steps.
 */
package com.alnerex.merchant.ui.fragment

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import client.xiudian_overseas.base.ext.isNotNullOrEmpty
import client.xiudian_overseas.base.ext.resStr
import client.xiudian_overseas.base.net.RetrofitManager
import client.xiudian_overseas.base.net.callBackRequest
import client.xiudian_overseas.base.net.call_back.LoadingCallBack
import client.xiudian_overseas.base.been.ResponseBeen
import client.xiudian_overseas.base.ui.fragment.BaseListMvpFragment

import com.alibaba.fastjson.JSON
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.torsavan.provider.been.bus.EndOrderRefreshOrderBus
import com.torsavan.provider.ui.DialogManagerUtils
import com.torsavan.provider.widget.timepicker.AppCallBackResult
import com.torsavan.provider.widget.timepicker.DateUtils
import com.torsavan.provider.widget.timepicker.TimePickerText
import com.alnerex.merchant.R
import com.alnerex.merchant.been.ArrListBean
import com.alnerex.merchant.been.ChoiceInfoBean
import com.alnerex.merchant.been.http.OrderDevicesBean
import com.alnerex.merchant.been.http.orderMerchantsBean
import com.alnerex.merchant.been.json.OrderListBeen
import com.alnerex.merchant.been.json.OrderListInfoBeen
import com.alnerex.merchant.mvp.order.OrderFraPresenter
import com.alnerex.merchant.mvp.order.OrderFraView
import com.alnerex.merchant.net.MerchantApiService
import com.alnerex.merchant.ui.activity.order.EndOrderActivity
import com.alnerex.merchant.ui.activity.order.OrderDetailActivity
import com.alnerex.merchant.ui.activity.order.OrderLineDetailActivity
import com.alnerex.merchant.ui.activity.ordernew.AllOrderNewActivity
import com.alnerex.merchant.ui.adapter.OrderAdapter
import com.alnerex.merchant.ui.adapter.OrderNewAdapter
import com.alnerex.merchant.widget.orderselection.ChoiceButton
import com.alnerex.merchant.widget.orderselection.ChoiceLayout
import com.alnerex.merchant.widget.orderselection.GetDataByOutSourceInterface
import com.alnerex.merchant.widget.orderselection.ListResultListener
import com.alnerex.merchant.widget.orderselection.PopupWindowUtil
import com.alnerex.merchant.widget.orderselection.timeUtil.TimePop

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.startActivity

class OrderNewFragment : BaseListMvpFragment<OrderFraView, OrderFraPresenter, OrderListBeen,BaseViewHolder>(),OrderFraView{

    /**
     * 是否筛选
     */
    private var isFilter: Boolean = false
    /**
     * 订单状态
     */
    private var orderStatus = 3
    /**
     * 筛选时间
     */
    private var choiceTime = ""
    /**
     * 订单月
     */
    private var orderMonth = ""
    /**
     * 设备id
     */
    private var eqSnId = ""
    /**
     * 订单号
     */
    private var tradeNum = ""
    /**
     * 退款金额
     */
    private var currentRefundAmount = ""

    /**
     * 开始时间
     */
    private var startTime: String = ""

    /**
     * 结束时间
     */
    private var endTime: String = ""


    /**
     * Absent keys keep the defaults, so a missing "OrderStatus" leaves the all-orders mode 3.
     * "FilterBeen" is read only when "isFilter" is present, and null strings become "".
     */
    override fun argumentsParam(arguments: Bundle) {
        if (arguments.containsKey("OrderStatus"))
            orderStatus = arguments.getInt("OrderStatus")
        if (arguments.containsKey("isFilter")) {
            isFilter = arguments.getBoolean("isFilter", false)
            choiceTime = arguments.getString("FilterBeen")?:""
        }
        if (arguments.containsKey("OrderMonth"))
            orderMonth = arguments.getString("OrderMonth")?:""
    }

    override fun initView(view: View) {
        super.initView(view)

        // The header stays hidden until getAllOrderListTotalView or getTimeOutOrderListTotalView
        // makes it visible with a positive total.
        requireView().findViewById<LinearLayout>(R.id.llTop1).visibility = View.GONE

        // Timed-out and filter lists start loading as soon as the view exists, on top of the
        // refresh that lazyLoad triggers.
        if (orderStatus == 4 || isFilter){
            autoRefresh()
        }

        adapter.setOnItemClickListener { _, _, position ->
            val e = adapter.data[position]
            // Rows of returned orders ignore taps.
            if (e.isReturned == 1)
                return@setOnItemClickListener
            // Rows are routed by device model: a null or empty eqModel, or one without "L" after
            // upper-casing, opens OrderDetailActivity; for example "xl2" becomes "XL2", contains L
            // and opens OrderLineDetailActivity.
            if (!e.eqModel.isNotNullOrEmpty() || !e.eqModel!!.toUpperCase().contains("L")){
                requireActivity().startActivity<OrderDetailActivity>("orderNum" to e.tradeNo,"OrderList" to e, "OrderStatus" to orderStatus)
            }else{
                //租借中, 1,租借完成,
                var isRefund = false
                if (e.isCanRefund == 1)
                    isRefund = true
                // In the underway list the row bean itself is given status 1 and the label "租借中".
                // Because e comes from adapter.data, the list item changes too, not only the
                // extras.
                if (orderStatus == 1){
                    e.status = 1
                    e.statusDescript = "租借中"
                }
                requireActivity().startActivity<OrderLineDetailActivity>("orderNum" to e.tradeNo,
                        "orderStatus" to e.status.toString(),"orderStatusStr" to e.statusDescript.toString(),
                        "isCanRefund" to isRefund)
            }
        }

        adapter.setOnItemChildClickListener { _, view, position ->
            when (view.id){
                R.id.tvEnd ->{
                    val e = adapter.data[position]
                    val status = view.findViewById<TextView>(R.id.tvEnd)
                    // Same routing rule as a row tap. Non-L devices open EndOrderActivity unless
                    // the button reads "已结束", and L devices start the refund flow unless it reads
                    // "已退款".
                    if (!e.eqModel.isNotNullOrEmpty() || !e.eqModel!!.toUpperCase().contains("L")){
                        if (status.text.toString() != "已结束")
                            requireActivity().startActivity<EndOrderActivity>("OrderList" to e)
                    }else{
                        if (status.text.toString() != "已退款"){
                            // Kept in fields because getRefundP is called later, from the
                            // confirmation dialog, once the amount has come back.
                            eqSnId = e.eqSn?:""
                            tradeNum = e.tradeNo?:""
                            presenter.getRefundAmountP(requireContext(),eqSnId,tradeNum)
                        }
                    }
                }
            }
        }

        // The bar is first drawn without an equipment button. It is redrawn with one only if the
        // equipment request returns more than one type, so a single type, an empty reply or a
        // failed request leaves it out.
        setChoiceItem(false)
        getEquipmentDatas("","","","", object : ListResultListener {
            override fun setData(listBeans: MutableList<ArrListBean>?) {
                if (listBeans != null && listBeans.size>1){
                    setChoiceItem()
                }else{
                    setChoiceItem(false)
                }

            }
        })
    }

    private fun setChoiceItem(){
        setChoiceItem(true)
    }

    /**
     * The buttons go in this order: date (left out for status 2, today's orders, and labelled with
     * the current year-month), then equipment if asked for, then merchant, which is always added.
     */
    private fun setChoiceItem(hasEquipment : Boolean){
        val listData = ArrayList<ChoiceInfoBean>()
        if (orderStatus != 2){
            listData.add(ChoiceInfoBean(DateUtils.getCurrentYM() ,View.OnClickListener {
                showTime(it as ChoiceButton)
            }))
        }
        if (hasEquipment){
            listData.add(ChoiceInfoBean("全部设备" ,View.OnClickListener {
                showEquipment(it as ChoiceButton)
            }))
        }
        listData.add(ChoiceInfoBean("全部商户" ,View.OnClickListener {
            showShop(it as ChoiceButton)
        }))

        requireView().findViewById<ChoiceLayout>(R.id.choiceItem).setUI(listData)
    }

    override fun initLayoutRes(): Int = R.layout.fragment_order_new

    /**
     * The adapter depends on orderStatus and isFilter as set from the arguments: timed-out orders
     * use OrderAdapter with item_order, every other mode uses OrderNewAdapter.
     */
    override fun initAdapter(): BaseQuickAdapter<OrderListBeen, BaseViewHolder> {
        return if (orderStatus == 4){
            OrderAdapter(requireContext(),R.layout.item_order,isFilter)
        }else{
            OrderNewAdapter(requireContext(), isFilter = isFilter)
        }
    }

    override fun lazyLoad() {
        //刷新
        autoRefresh()
    }

    override fun getRefreshData() {
        // A refresh restarts paging at page 1, and the base list is expected to replace its rows.
        pageIndex = 1
        getListData()
    }

    override fun getLoadMoreData() {
        // Loading more asks for the next page with the same filters.
        pageIndex += 1
        getListData()
    }

    private fun getListData(){
        // An empty merchant code stands for all merchants, which is the case while currShopBean is
        // null.
        var mcode = ""
        if (currShopBean!=null){
            mcode = currShopBean!!.code
        }
        // Filter mode always uses the all-orders request, whatever orderStatus holds. Status 2
        // sends no time range, status 4 sends only the page, and any other status sends no
        // request.
        if (isFilter){
            presenter.getOrderListP(requireContext(),pageIndex, startTime, endTime,mcode,currEquipmentBean!!.code)
        }else{
            when (orderStatus){
                1 -> {
                    //进行中订单
                    presenter.getUnderwayTradeListP(requireContext(),pageIndex, startTime, endTime,mcode,currEquipmentBean!!.code)
                }
                2 -> {
                    //今日订单
                    presenter.todayOrderList(requireContext(),pageIndex,mcode,currEquipmentBean!!.code)
                }
                3 -> {
                    //所有订单
                    presenter.getOrderListP(requireContext(),pageIndex, startTime, endTime,mcode,currEquipmentBean!!.code)
                }
                4 -> {
                    //超时管理
                    presenter.selectOutTimeListP(requireContext(), pageIndex)
                }
                else -> {
                }
            }
        }
    }

    override fun createPresenter(): OrderFraPresenter = OrderFraPresenter()

    override fun getOrderListBeenView(orderList: MutableList<OrderListBeen>) {
        // Each page from the presenter goes straight to the base list handling.
        setListData(orderList)
    }

    override fun getOrderListInfoBeenView(orderInfo: OrderListInfoBeen) {
        // A positive agentOrderNum updates the host's title counts when the host is
        // AllOrderNewActivity, and sets the header text. This path does not make llTop1 visible,
        // while a null or zero count hides it.
        if (orderInfo.agentOrderNum != null && orderInfo.agentOrderNum!! > 0){
            val act = activity
            if (act is AllOrderNewActivity){
                act.orderTitleNum(orderInfo.agentOrderNum.toString(),orderInfo.childAgentOrderNum.toString())
            }
            requireView().findViewById<TextView>(R.id.tvOrderNum)?.text = "订单数：${orderInfo.agentOrderNum}"+ requireContext().resStr(R.string.t)
        }else{
            requireView().findViewById<LinearLayout>(R.id.llTop1)?.visibility = View.GONE
        }
    }

    override fun getAllOrderListTotalView(total: String) {
        requireView().findViewById<LinearLayout>(R.id.llTop1)?.visibility = View.VISIBLE
        // The total must be a non-empty integer string. For example "12" shows "订单数：12条", while
        // "0" or "" hides the header again right after it was shown.
        if (total.isNotNullOrEmpty() && total.toInt()>0){
            requireView().findViewById<TextView>(R.id.tvOrderNum)?.text = "订单数：${total}条"
        }else{
            requireView().findViewById<LinearLayout>(R.id.llTop1)?.visibility = View.GONE
        }
    }

    override fun getTodayOrderListTotalView(total: String) {

    }

    override fun getTimeOutOrderListTotalView(total: String) {
        requireView().findViewById<LinearLayout>(R.id.llTop1)?.visibility = View.VISIBLE
        // Same rule as the all-orders total, but labelled as a count of entries for timed-out
        // orders.
        if (total.isNotNullOrEmpty() && total.toInt()>0){
            requireView().findViewById<TextView>(R.id.tvOrderNum)?.text = "总笔数：${total}笔"
        }else{
            requireView().findViewById<LinearLayout>(R.id.llTop1)?.visibility = View.GONE
        }
    }

    override fun getRefundAmountView(amount: String) {
        // The amount is stored so the dialog title can show it. The first prompt is not a
        // reconfirmation.
        currentRefundAmount = amount
        //你确认要退款吗？
        dialogRefund("是否确认退款？",false)
    }

    override fun refundAmountStatusCode(code: String, msg: String, result: Boolean) {
        // "0041" only shows a one-button tip with the server message. "0043" and "0045" reopen the
        // confirmation with that message and isReconfirm true, and any other code does nothing
        // here.
        when(code){
            "0041"->{
                DialogManagerUtils.getInstance().showTipOneResultPop(requireContext(),"知道了",msg){
                }
            }
            "0043","0045"->{
                dialogRefund(msg,true)
            }
        }
    }

    override fun refundAmountSuccessView(result: Boolean) {
        //退款成功
        DialogManagerUtils.getInstance().toastDialogSuccess(requireContext(),"退款成功"){
            // The list reloads only from the success dialog's callback, after it is dismissed.
            autoRefresh()
        }
    }

    private fun dialogRefund(message:String,isReconfirm : Boolean){
        // Confirming sends the refund for the stored eqSnId and tradeNum; cancelling does nothing.
        DialogManagerUtils.getInstance().showTipResultHintPop(requireContext(),"退款金额：￥${currentRefundAmount}",message,{
                presenter.getRefundP(requireContext(),eqSnId,tradeNum, isReconfirm)
        },{
        })
    }

    @Subscribe(threadMode = ThreadMode.MAIN) //在ui线程执行
    fun message(event: EndOrderRefreshOrderBus) {
        // Only the page the user can see reloads when an order is ended elsewhere; hidden pages
        // keep their data until their next refresh.
        if (userVisibleHint)
            autoRefresh()
    }


    private fun showTime(choiceButton: ChoiceButton){
        // The button stays highlighted until the picker returns a non-empty first time, so an
        // empty result changes neither the range nor the highlight.
        choiceButton.setButton(true)
        val timePop = TimePop(activity!!, requireView().findViewById(R.id.choiceItem),object : TimePickerText {
            override fun getTime(time1: String?, time2: String?, mouth: String?) {
                if (!TextUtils.isEmpty(time1)) {
                    val time2New: String = time2?:""
                    startTime = time1?:""
                    // A single chosen day gives endTime equal to startTime. For example, time2
                    // null with time1 set sends the range time1 to time1.
                    endTime = if (time2New.isNotEmpty()) time2New else startTime
                    choiceButton.setButton(false)
                    // A month result labels the button with the month. Otherwise the label is
                    // time1, with "至" and time2 appended when there is an end time.
                    if (mouth.isNullOrEmpty()) {
                        choiceButton.setText(time1)
                        if (!TextUtils.isEmpty(time2))
                            choiceButton.append("至$time2")
                    } else {
                        choiceButton.setText(mouth)
                    }

                    autoRefresh()
                }
            }
        })
        timePop.showAsDropDown(requireView().findViewById(R.id.choiceItem))
    }

    /** 当前选择的设备实体 */
    var currEquipmentBean : ArrListBean? = ArrListBean("全部设备", 0, false)
    var popupWindowUtil : PopupWindowUtil ?= PopupWindowUtil()
    /** 设备（商家端）-- */
    private fun showEquipment(choiceButton: ChoiceButton){
        choiceButton.setButton(true)

        popupWindowUtil?.openDevicesIncomePop(activity as Activity,requireView().findViewById(R.id.choiceItem)
                ,currEquipmentBean ,object :
                GetDataByOutSourceInterface {
            override fun getData(sn: String?, pageSize: String?, page: String?, resultListener: ListResultListener?) {
            }
            override fun getData(sn: String?, resultListener: ListResultListener?) {
                getEquipmentDatas("","","","",resultListener!!)
            }
        },true,object : AppCallBackResult<ArrListBean> {
            override fun result(success: Boolean, bean:ArrListBean ) {
                finishEquipment(choiceButton,success,bean)
            }
        })
    }

    /** 设备（商家端） */
    fun getEquipmentDatas(snId:String?,type:String?,pageSize:String?,page:String?,resultListener : ListResultListener){
        var mcode = ""
        if (currShopBean!=null){
            mcode = currShopBean!!.code
        }
        RetrofitManager.getInstance().setCreate(MerchantApiService::class.java).orderEquipmentApplyTypes(bean = OrderDevicesBean(mcode)).callBackRequest(activity!!,object : LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                if (responseBeen.data.isNullOrEmpty()){
                    resultListener.setData(ArrayList<ArrListBean>())
                    return
                }

                val strs = JSON.parseArray(responseBeen.data)
                if (strs == null || strs.isEmpty()){
                    resultListener.setData(ArrayList<ArrListBean>())
                    return
                }
                val list = ArrayList<ArrListBean>()

                for (i in 0 until strs.size){
                    val e = strs.getJSONObject(i)
                    val bean = ArrListBean()
                    // applyType becomes the filter code, and applyName with "设备" appended becomes
                    // the label.
                    bean.code = e.getString("applyType")
                    bean.title = e.getString("applyName") +"设备"
                    list.add(bean)
                }

                resultListener.setData(list)
            }

            override fun callBackFail(e: Throwable, msg: String) {
                resultListener.setData(ArrayList<ArrListBean>())
            }
        })
    }

    //--------------- 选择商户 ----------------
    var currShopBean : ArrListBean?= null
    /** 商户（商家端） -- */
    private fun showShop(choiceButton: ChoiceButton){
        choiceButton.setButton(true)
        // The merchant popup pages through merchants with the four-argument getData, which
        // forwards to getDatas with an empty type.
        popupWindowUtil?.openShopPop(activity as Activity,requireView().findViewById(R.id.choiceItem)
                ,currShopBean,object :
                GetDataByOutSourceInterface {
            override fun getData(sn: String?, resultListener: ListResultListener?) {}
            override fun getData(sn: String?, pageSize: String?, page: String?, resultListener: ListResultListener?) {
                getDatas(sn, "", pageSize, page,resultListener!!)
            }
        },object : AppCallBackResult<ArrListBean> {
            override fun result(success: Boolean, bean:ArrListBean ) {
                finishShop(choiceButton,success,bean)
            }
        })

    }

    /** 商户（商家端） */
    fun getDatas(snId:String?,type : String?,resultListener : ListResultListener){
        // Delegates with empty type, pageSize and page, so no paging values are sent.
        getDatas(snId, "", "", "",resultListener)
    }

    /** 商户（商家端） */
    fun getDatas(snId: String?, type: String?, pageSize: String?, page: String?, resultListener: ListResultListener){
        // The request bean takes page before pageSize, the reverse of this method's parameter
        // order.
        val mBeen = orderMerchantsBean(snId,type,page,pageSize)
        RetrofitManager.getInstance().setCreate(MerchantApiService::class.java).orderMerchants(bean = mBeen).callBackRequest(activity!!,object : LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                if (responseBeen.data.isNullOrEmpty()){
                    resultListener.setData(ArrayList<ArrListBean>())
                    return
                }

                val strs = JSON.parseArray(responseBeen.data)
                if (strs == null || strs.isEmpty()){
                    resultListener.setData(ArrayList<ArrListBean>())
                    return
                }
                val list = ArrayList<ArrListBean>()

                for (i in 0 until strs.size){
                    val e = strs.getJSONObject(i)
                    val bean = ArrListBean()
                    // mcode becomes the filter code sent later as the merchant code, and
                    // merchantName becomes the label.
                    bean.code = e.getString("mcode")
                    bean.title = e.getString("merchantName")
                    list.add(bean)
                }

                resultListener.setData(list)
            }
            override fun callBackFail(e: Throwable, msg: String) {
                //加载数据失败
                resultListener.setData(ArrayList<ArrListBean>())
            }
        })
    }

    /** 设备获取（商家端） -- 筛选的设备 */
    private fun finishEquipment(choiceButton: ChoiceButton, isSuccess : Boolean , bean: ArrListBean?){
        // A null bean returns before the highlight is cleared.
        if (bean == null)
            return
        if (isSuccess){
            currEquipmentBean = bean
            choiceButton.setText(bean.title)
            autoRefresh()
        }
        choiceButton.setButton(false)
    }


    /** 商户获取（商家端） -- 筛选的商户 */
    private fun finishShop(choiceButton: ChoiceButton, isSuccess : Boolean , bean: ArrListBean){
        if (isSuccess){
            // Code "0" means all merchants and clears the filter back to null. For example,
            // choosing that entry sends an empty merchant code on the following refresh.
            currShopBean = if (bean.code == "0") null else bean
            choiceButton.setText(bean.title)
            autoRefresh()
        }
        choiceButton.setButton(false)
    }

}
