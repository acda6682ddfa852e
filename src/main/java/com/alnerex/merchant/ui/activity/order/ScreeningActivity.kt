/*
 * Builds the order filter screen. It collects an agent name, a serial or order number, a device
 * model, a shop name and a start and end time, packs them into an OrderFilterBeen and opens
 * OrderFilterResultActivity with it. The order status from the launching intent decides which rows
 * show and how the number field is limited. Device models arrive as strings in eqModelListStrView
 * and are wrapped as EqModelChoiceBeen items. They are shown in a horizontal single-choice list,
 * and the tapped item is kept in eqChoiceBeen. The two time fields are picked through
 * TimeSheetUtil, and a new pick is cleared when start falls after end.
 */
package com.alnerex.merchant.ui.activity.order

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.text.InputType
import android.view.View
import android.widget.Button
import client.xiudian_overseas.base.ext.charReturnStr
import client.xiudian_overseas.base.ext.isNotNullOrEmpty
import client.xiudian_overseas.base.ext.onClick
import client.xiudian_overseas.base.ext.resStr
import client.xiudian_overseas.base.ui.activity.BaseMvpActivity
import client.xiudian_overseas.base.util.TimeManagerUtil
import client.xiudian_overseas.base.util.ToastUtil
import com.torsavan.provider.been.OrderFilterBeen
import com.torsavan.provider.common.TimeSheetUtil
import com.torsavan.provider.ext.setEditTextInhibitInputSpaceAndLength
import com.torsavan.provider.ext.setEditTextInputSpaceAndSpeChatAndLength
import com.torsavan.provider.ext.setEditTextInputSpaceAndSpeChatAndNumAndLength
import com.alnerex.merchant.R
import com.alnerex.merchant.been.json.EqModelChoiceBeen
import com.alnerex.merchant.mvp.order.order_screen.OrderScreenPresenter
import com.alnerex.merchant.mvp.order.order_screen.OrderScreenView
import com.alnerex.merchant.ui.adapter.ScreenEqModelAdapter
import kotlinx.android.synthetic.main.activity_order_filter.*
import org.jetbrains.anko.startActivity

/**
 * 订单筛选页面
 */
class ScreeningActivity : BaseMvpActivity<OrderScreenView, OrderScreenPresenter>(), OrderScreenView, View.OnClickListener {

    private var btCommon: Button? = null

    private var screenAdapter: ScreenEqModelAdapter? = null  //筛选设备型号适配器
    private var modelStrList: List<String> = ArrayList()
    /**
     * Defaults to 3 when the intent has no OrderStatus extra. A value of 1 switches the number
     * field to order numbers and hides the agent rows; 2 hides the time rows.
     */
    private var orderStatus: Int = 3
    /**
     * Holds the model the user last tapped. It stays null until a tap, even though the first item
     * is drawn as chosen, and null sends an empty model.
     */
    private var eqChoiceBeen: EqModelChoiceBeen? = null

    /**
     * Backs the adapter. Items are appended in eqModelListStrView, and their isChoice flags are
     * toggled by item clicks.
     */
    private var eqModelChoiceBeen: MutableList<EqModelChoiceBeen> = ArrayList()

    override fun initLayoutView(): Int {
        return R.layout.activity_order_filter
    }

    override fun initView() {
        //获取设备型号
        presenter.getAgentModelsP(this)
        //筛选设备型号
        rvEqModel.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        screenAdapter = ScreenEqModelAdapter(R.layout.item_model_filter)
        rvEqModel.adapter = screenAdapter
        // Single choice: every item is cleared before the tapped one is flagged, then the whole
        // list is redrawn.
        screenAdapter?.setOnItemClickListener { _, _, position ->
            val tempBeen = eqModelChoiceBeen[position]
            for (been in eqModelChoiceBeen) {
                been.isChoice = false
            }
            tempBeen.isChoice = true
            eqChoiceBeen = tempBeen
            screenAdapter?.notifyDataSetChanged()
        }
        // These branches read orderStatus, so they reflect the intent extra only if initIntentData
        // has already run.
        if (orderStatus == 2) {
            llTimeChoiceTitle.visibility = View.GONE
            llTimeChoice.visibility = View.GONE
        }

        if (orderStatus == 1) {
            tvScreenNameSn.text = resStr(this, R.string.select_by_order_number)
            etSn.hint = resStr(this, R.string.please_enter_order_num)
            llAgentScreenTitle.visibility = View.GONE
            llAgentScreen.visibility = View.GONE
        }


        etAgentName.setEditTextInputSpaceAndSpeChatAndNumAndLength(80)
        // Order numbers (status 1) are numeric and capped at 10 characters; serial numbers allow
        // up to 30.
        if (orderStatus != 1) {
            etSn.setEditTextInhibitInputSpaceAndLength(30)
        } else {
            etSn.setEditTextInputSpaceAndSpeChatAndLength(10)
            etSn.inputType = InputType.TYPE_CLASS_NUMBER
        }
        etShopName.setEditTextInputSpaceAndSpeChatAndNumAndLength(100)

        btCommon = findViewById(R.id.btCommon)
        btCommon?.text = resStr(this, R.string.screen_start)
        btCommon!!.onClick {
            val agentName = etAgentName.text.toString().trim()
            val filterBeen = OrderFilterBeen()
            filterBeen.etAgentName = agentName
            // Status 1 fills tradeNo and leaves etSn unset; other statuses do the reverse.
            if (orderStatus == 1) {
                val tradeNo = etSn.text.toString().trim()
                filterBeen.tradeNo = tradeNo
            } else {
                val etSn = etSn.text.toString().trim()
                filterBeen.etSn = etSn
            }

            if (eqChoiceBeen != null) {
                val eqModel = eqChoiceBeen?.eqModel
                var model: String? = ""
                // The localized "all" entry means no model filter, so it is sent as an empty
                // string. Any other model goes through charReturnStr first.
                if (eqModel.equals(resStr(this, R.string.all), ignoreCase = false)) {
                    //是全部的话这传空
                    model = ""
                } else {
                    model = charReturnStr(eqModel)
                }
                filterBeen.eqModel = model
            } else {
                filterBeen.eqModel = ""
            }

            val shopName = etShopName.text.toString().trim()
            filterBeen.etShopName = shopName

            // Times are passed as their displayed text, which is empty when none was picked.
            val startTime = tvStartTime.text.toString().trim()
            filterBeen.startTime = startTime

            val endTime = tvEndTime.text.toString().trim()
            filterBeen.endTime = endTime

            // The extras use the same OrderStatus key that initIntentData reads, plus the packed
            // filter.
            startActivity<OrderFilterResultActivity>(
                "OrderStatus" to orderStatus,
                "FilterBeen" to filterBeen
            )
        }

        tvStartTime.setOnClickListener(this)
        llEndTime.setOnClickListener(this)
    }


    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tvStartTime -> {
                // After a start time is picked, it is compared with any end time, and both are
                // parsed with the same pattern. For example, start 10:00 and end 09:00 on the same
                // day gives startLong > endLong, so a toast shows and the new start is cleared.
                TimeSheetUtil.chooseTime(tvStartTime, tvEndTime, this) {
                    val startTime = tvStartTime.text.toString().trim()
                    val endTime = tvEndTime.text.toString().trim()
                    if (endTime.isNotNullOrEmpty()) {
                        //判断开始时间是否大于结束时间
                        val startLong = TimeManagerUtil.stringToLong(
                            startTime,
                            TimeManagerUtil.getYYMMDD_HHMM()
                        )
                        val endLong = TimeManagerUtil.stringToLong(
                            endTime,
                            TimeManagerUtil.getYYMMDD_HHMM()
                        )
                        if (startLong > endLong) {
                            ToastUtil.Toast_ShortUtil(this, resStr(this, R.string.star_end_time))
                            tvStartTime.text = ""
                            // Leaves only the picker callback, not onClick.
                            return@chooseTime
                        }
                    }
                }
            }
            R.id.llEndTime -> {
                // Mirrors the start branch: the new end time is checked against any start time and
                // cleared when it is earlier.
                TimeSheetUtil.chooseTime(tvEndTime, tvStartTime, this) {
                    val startTime = tvStartTime.text.toString().trim()
                    val endTime = tvEndTime.text.toString().trim()
                    if (startTime.isNotNullOrEmpty()) {
                        //判断开始时间是否大于结束时间
                        val startLong = TimeManagerUtil.stringToLong(
                            startTime,
                            TimeManagerUtil.getYYMMDD_HHMM()
                        )
                        val endLong = TimeManagerUtil.stringToLong(
                            endTime,
                            TimeManagerUtil.getYYMMDD_HHMM()
                        )
                        if (startLong > endLong) {
                            ToastUtil.Toast_ShortUtil(this, resStr(this, R.string.star_end_time))
                            tvEndTime.text = ""
                            return@chooseTime
                        }
                    }
                }
            }
        }
    }

    override fun initIntentData(intent: Intent) {
        if (intent.hasExtra("OrderStatus")) {
            // The default of 3 applies only when the extra exists but holds no int.
            orderStatus = intent.getIntExtra("OrderStatus", 3)
        }
    }

    override fun initViewInstanceState(savedInstanceState: Bundle?) {
        super.initViewInstanceState(savedInstanceState)
    }

    override fun createPresenter(): OrderScreenPresenter {
        return OrderScreenPresenter()
    }

    /**
     * 获取设备型号回调
     */
    override fun eqModelListStrView(modelList: MutableList<String>) {
        modelStrList = modelList
        // When the list is empty, nothing is handed to the adapter and it keeps whatever it
        // already had.
        if (modelList.isNotEmpty()) {
            var i = 0
            val size = modelList.size
            while (i < size) {
                val been = EqModelChoiceBeen()
                been.eqModel = modelList[i]
                // Only the first model is marked as chosen; eqChoiceBeen is not set here, so the
                // filter stays empty until a tap.
                if (i == 0) {
                    been.isChoice = true
                }
                eqModelChoiceBeen.add(been)
                i++
            }
            screenAdapter?.setNewData(eqModelChoiceBeen)
        }

    }
}
