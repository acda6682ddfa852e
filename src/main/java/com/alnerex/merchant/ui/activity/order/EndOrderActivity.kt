/*
 * Closes a rental order. It fills the screen from an order passed in the intent and lets the user
 * pick a return time. A valid time triggers an amount request to the presenter, and the close
 * button only submits once that amount has arrived. refundAmount and amountReady carry that
 * estimate from getAmountCloseBeenView to the button handler. A successful close posts refresh
 * events and finishes the screen.
 */
package com.alnerex.merchant.ui.activity.order

import android.content.Intent
import android.view.View
import android.widget.Button
import client.xiudian_overseas.base.ext.isNotNullOrEmpty
import client.xiudian_overseas.base.ext.onClick
import client.xiudian_overseas.base.ext.resStr
import client.xiudian_overseas.base.ui.activity.BaseMvpActivity
import client.xiudian_overseas.base.util.TimeManagerUtil
import com.torsavan.provider.been.bus.EndOrderDetailRefreshBus
import com.torsavan.provider.been.bus.EndOrderRefreshOrderBus
import com.torsavan.provider.been.bus.HomeRefreshBus
import com.torsavan.provider.common.TimeSheetUtil
import com.alnerex.merchant.R
import com.alnerex.merchant.been.json.GetAmountCloseBeen
import com.alnerex.merchant.been.json.OrderListBeen
import com.alnerex.merchant.mvp.end_order.EndOrderPresenter
import com.alnerex.merchant.mvp.end_order.EndOrderView
import kotlinx.android.synthetic.main.activity_end_order.*
import org.greenrobot.eventbus.EventBus

/**
 * 还机订单结束页
 */
class EndOrderActivity : BaseMvpActivity<EndOrderView, EndOrderPresenter>(), EndOrderView {

    /**
     * Stays null when the intent has no "OrderList" extra; the fields then stay blank and the
     * close button never reaches the presenter.
     */
    private var orderListBeen: OrderListBeen?=null
    /**
     * Decides whether closeOrderView also posts EndOrderDetailRefreshBus.
     */
    private var isOrderDetail=false   //用于判断是从哪个页面过来的

    private lateinit var btCommon:Button
    private var refundAmount=""
    /**
     * Set only by getAmountCloseBeenView and cleared on every accepted time pick, so a close
     * always uses the estimate for the currently shown time.
     */
    private var amountReady=false
    private var eqSn=""
    private var pbSn=""

    override fun initLayoutView(): Int {
        return R.layout.activity_end_order
    }

    override fun initIntentData(intent: Intent) {
        if (intent.hasExtra("OrderList")){
            orderListBeen=intent.getSerializableExtra("OrderList") as OrderListBeen
        }
        if (intent.hasExtra("isOrderDetail")){
            isOrderDetail=intent.getBooleanExtra("isOrderDetail",false)
        }
    }

    override fun initView() {
        orderListBeen?.let {
            //订单号
            tvOrderNo.text=it.tradeNo
            //设备SN
            tvSnNo.text=it.pbSn
            //租借时间
            if (it.gmtStart.isNotNullOrEmpty()){
                tvRentTime.text=it.gmtStart
            }else{
                tvRentTime.text=it.gmtCreate
            }
            // Nulls become "" so the presenter always receives non-null serial strings.
            eqSn=it.eqSn ?: ""
            pbSn=it.pbSn ?: ""

        }

        btCommon=findViewById(R.id.btCommon)
        btCommon.text=resStr(R.string.complete_order)
        btCommon.onClick {
            //获取必要信息
            var time=tvReturnTime.text.toString().trim()

            if (time.isNotNullOrEmpty()){

                // Taps made before the estimate arrives are ignored silently, with no toast.
                if (amountReady) orderListBeen?.let {
                    // Throws if the order has no tradeNo.
                    presenter.closeOrderM(this,refundAmount,it.tradeNo!!,time,eqSn,pbSn)
                }

            }else{
                showToast(resStr(R.string.please_time_returning))
            }

        }

        tvReturnTime.onClick {
            choiceTime()
        }
        ivRightIcon.onClick {
            choiceTime()
        }

        btnReturn.onClick {
            finish()
        }

    }
    private fun choiceTime(){
        TimeSheetUtil.chooseTime(tvReturnTime,this){time ->
            orderListBeen?.let {
                //将选定的时间转为时间戳
                var selectTime=TimeManagerUtil.stringToLong(time,TimeManagerUtil.YYMMDD_HHMM)
                //判断 还机时间，在租借开始时间前（无法还机）
                if (it.gmtCreate.isNotNullOrEmpty()){
                    // The lower bound is gmtCreate, even when the rent time shown on screen came
                    // from gmtStart.
                    if (selectTime<TimeManagerUtil.stringToLong(it.gmtCreate!!,TimeManagerUtil.YYMMDD_HHMM)){
                        // Clearing the text also makes the close button refuse to submit, because
                        // it checks for an empty time.
                        tvReturnTime.hint=resStr(R.string.please_select_the_returning_time)
                        tvReturnTime.text=""
                        tvAmount.text="---"
                        showToast(resStr(R.string.returning_time_cannot_be_prior_to_the_renting_time))
                        return@chooseTime
                    }
                }
                //判断 还机时间不能晚于当前时间
                if (selectTime*1000>System.currentTimeMillis()){
                    tvReturnTime.hint=resStr(R.string.please_select_the_returning_time)
                    tvReturnTime.text=""
                    tvAmount.text="---"
                    showToast(resStr(R.string.renting_time_no_current))
                    return@chooseTime
                }
                ivRightIcon.visibility=View.GONE
                // The old estimate is cleared before the new request, so the stale amount cannot
                // be submitted while the new one is pending.
                amountReady=false
                refundAmount=""
                presenter.closeGetAmount(this,it.tradeNo!!,time)
            }
        }
    }
    override fun createPresenter(): EndOrderPresenter {
        return EndOrderPresenter()
    }
    /**
     * 预计金额展示
     */
    override fun getAmountCloseBeenView(getAmountCloseBeen: GetAmountCloseBeen) {
        // This stays "" until closeGetAmount answers; closing waits until the estimate arrives.
        refundAmount = getAmountCloseBeen.refundAmount ?: ""
        amountReady=true
        // The screen shows monetary, while the close request sends refundAmount.
        tvAmount.text="￥"+getAmountCloseBeen.monetary
    }
    /**
     * 结束订单
     */
    override fun closeOrderView(result: Boolean) {
        // On false nothing happens, and the screen stays open for another try.
        if (result){
            //需要刷新获取所有订单信息
            EventBus.getDefault().post(EndOrderRefreshOrderBus())

            //刷新首页
            EventBus.getDefault().post(HomeRefreshBus())
            if (isOrderDetail){
                EventBus.getDefault().post(EndOrderDetailRefreshBus())
            }
            // Finishes only after all refresh events are posted.
            finish()
        }
    }
}
