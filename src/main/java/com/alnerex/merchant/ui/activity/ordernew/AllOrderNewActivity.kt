/*
 * Shows one order-list fragment in a pager with a tab strip, and offers a month-and-year picker
 * dialog that opens a filtered results screen. initIntentData stores the "OrderStatus" extra, and
 * initView reads it to set the title and to pass it to the fragment, so the extra must be read
 * before initView runs. The picker lists twelve months with the current month preselected. It
 * shares currentYear and maxYear with checkYears, which keeps the year between 2017 and the
 * current year. A confirmed pick starts OrderFilterResultActivity with the status, a year-month
 * key and a display label.
 */
package com.alnerex.merchant.ui.activity.ordernew

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.View
import android.widget.TextView

import client.xiudian_overseas.base.ext.onClick
import client.xiudian_overseas.base.ext.resStr
import client.xiudian_overseas.base.ui.BaseActivity

import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.CustomListener
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.contrarywind.view.WheelView
import com.alnerex.merchant.R
import com.alnerex.merchant.been.ProOrderBeen
import com.alnerex.merchant.ui.activity.order.OrderFilterResultActivity
import com.alnerex.merchant.ui.adapter.OrderFragmentPagerAdapter
import com.alnerex.merchant.ui.fragment.OrderNewFragment

import java.util.Calendar

import kotlinx.android.synthetic.main.activity_order_new.*
import org.jetbrains.anko.startActivity

class AllOrderNewActivity : BaseActivity() {

    private var titles: MutableList<String> = arrayListOf()

    /**
     * Holds exactly one fragment, matching the single entry in titles.
     */
    private val fragments = mutableListOf<Fragment>()

    /**
     * Used when the intent carries no "OrderStatus" extra; 3 leaves the layout's default title in
     * place.
     */
    private var orderStatus = 3

    private var pageAdapter: OrderFragmentPagerAdapter? = null

    override fun initLayoutView(): Int = R.layout.activity_order_new

    override fun initView() {
        // Only statuses 1 and 2 replace the navigation title; any other value keeps the title from
        // the layout.
        when (orderStatus) {
            1 -> { //出租中
                navOrder.modifyTitle(resStr(R.string.being_lent))
            }
            2 -> { //今天待办
                navOrder.modifyTitle(resStr(R.string.today_order))
            }
            3 -> { //全部订单
            }
        }
        // One empty title gives the single page a tab with no label.
        titles = arrayListOf("")

        val bundle = Bundle()
        // The fragment reads its status from this argument bundle, under the same key the intent
        // uses.
        bundle.putInt("OrderStatus", orderStatus)
        val orderNewFragment = OrderNewFragment()
        orderNewFragment.arguments = bundle
        fragments.add(orderNewFragment)

        pageAdapter = OrderFragmentPagerAdapter(supportFragmentManager, fragments, titles)

        pagerOrder.adapter = pageAdapter
        pagerOrder.setNoScroll(true)
        tabOrder.setupWithViewPager(pagerOrder)
        tabOrder.setBackgroundColor(Color.parseColor("#ffffff"))
        when (orderStatus) {
            1 -> { //出租中
            }
            2 -> { //今天待办
            }
            3 -> { //全部订单
            }
        }
    }

    var pvOptions: OptionsPickerView<ProOrderBeen>? = null
    /**
     * List positions match picker indexes: position 0 is "1月" and position 11 is "12月".
     */
    private var options1Ite: MutableList<ProOrderBeen> = arrayListOf()
    private fun initScreenOrder() {
        val curMonth = getMonth()
        var startIndex = 0

        // Calendar months are 1 to 12 here, so for March (3) the preselected index is 2.
        for (i in 1..12) {
            ProOrderBeen().apply {
                name = i.toString() + "月"
                if (i == curMonth) {
                    startIndex = i - 1
                }
                options1Ite.add(this)
            }
        }

        pvOptions = OptionsPickerBuilder(this, object : OnOptionsSelectListener {
            override fun onOptionsSelect(options1: Int, options2: Int, options3: Int, v: View?) {
                options1Ite[options1].apply {
                    // With currentYear 2023 and the entry "3月", choiceTime is "2023-3月".
                    val choiceTime = currentYear.toString() + "-" + this.name
                    // The year is left out of the label only for the current year: 2023 gives
                    // "3月", while 2022 gives "2022年3月".
                    val orderMonth = if (currentYear == maxYear) {
                        this.name
                    } else {
                        currentYear.toString() + "年" + this.name
                    }
                    startActivity<OrderFilterResultActivity>(
                        "OrderStatus" to orderStatus,
                        "ChoiceTime" to choiceTime,
                        "OrderMonth" to orderMonth
                    )
                }
            }

        }).setLayoutRes(R.layout.dialog_option_picker, object : CustomListener {
            override fun customLayout(v: View?) {
                val tvTimeTitle = v!!.findViewById<TextView>(R.id.tvTimeTitle)
                val tvCancel = v.findViewById<TextView>(R.id.tvCancel)
                val tvConfirm = v.findViewById<TextView>(R.id.tvConfirm)
                val tvCurrentYear = v.findViewById<TextView>(R.id.tvCurrentYear)
                val viewLine = v.findViewById<View>(R.id.viewLine)
                val imgYearP = v.findViewById<View>(R.id.imgYearP)
                val imgYearAdd = v.findViewById<View>(R.id.imgYearAdd)
                // Each time the layout is built, both years are reset to the calendar year, so the
                // dialog always opens on the current year.
                currentYear = Calendar.getInstance().get(Calendar.YEAR)
                maxYear = Calendar.getInstance().get(Calendar.YEAR)
                imgYearP.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // Decrements first and then lets checkYears pull the value back to 2017
                        // and hide this button when the floor is reached.
                        currentYear--
                        checkYears(imgYearP, imgYearAdd)
                        tvCurrentYear.text = currentYear.toString() + "年"
                    }
                })
                imgYearAdd.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // Mirrors the decrement: checkYears caps the value at maxYear and hides
                        // the increment button there.
                        currentYear++
                        checkYears(imgYearP, imgYearAdd)
                        tvCurrentYear.text = currentYear.toString() + "年"
                    }
                })

                tvCurrentYear.visibility = View.VISIBLE
                viewLine.visibility = View.VISIBLE
                tvCurrentYear.text = currentYear.toString() + "年"
                tvTimeTitle.text = "请选择筛选时间"
                tvCancel.onClick {
                    pvOptions?.dismiss()
                }
                tvConfirm.onClick {
                    // returnData hands the wheel's selected index to the select listener above,
                    // which starts the results screen; the dialog is dismissed afterwards.
                    pvOptions?.returnData()
                    pvOptions?.dismiss()
                }
            }
        }).isDialog(true)
            .setOutSideCancelable(false)
            .setDividerType(WheelView.DividerType.WRAP)
            .setDividerColor(Color.parseColor("#108EEC"))
            .build<ProOrderBeen>()

        pvOptions?.setPicker(options1Ite)
        // Moves the wheel to the current month before the dialog is shown.
        pvOptions?.setSelectOptions(startIndex)
        pvOptions?.show()
    }

    /**
     * Clamps currentYear to the range 2017 to maxYear and hides an arrow at the matching limit.
     * For example, stepping down from 2018 gives 2017 and hides imgYearP.
     */
    fun checkYears(imgYearP: View, imgYearAdd: View) {
        if (currentYear >= maxYear) {
            currentYear = maxYear
            imgYearAdd.visibility = View.GONE
        } else {
            imgYearAdd.visibility = View.VISIBLE
        }
        if (currentYear <= 2017) {
            currentYear = 2017
            imgYearP.visibility = View.GONE
        } else {
            imgYearP.visibility = View.VISIBLE
        }
    }

    /**
     * Both values are replaced with the calendar year in customLayout before the picker uses them.
     */
    public var currentYear = 2020
    public var maxYear = 2020
    //根据当前日期获得是几月
    fun getMonth(): Int {
        // Calendar.MONTH counts from 0, so adding 1 gives 1 to 12, matching the month names.
        return Calendar.getInstance().get(Calendar.MONTH) + 1
    }

    override fun initViewInstanceState(savedInstanceState: Bundle?) {
    }

    override fun initIntentData(intent: Intent) {
        // Without the extra, orderStatus keeps its field default of 3.
        if (intent.hasExtra("OrderStatus")) {
            this.orderStatus = intent.getIntExtra("OrderStatus", 3)
        }
    }

    fun orderTitleNum(agentNum: String, childAgent: String) {
        // Asks the pager adapter to rebuild its pages and tab titles.
        pageAdapter?.notifyDataSetChanged()
    }
}
