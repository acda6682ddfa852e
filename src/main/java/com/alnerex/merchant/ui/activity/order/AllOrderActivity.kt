/*
 * Shows an order list as a single fragment inside a ViewPager and offers a month-and-year filter
 * dialog. The order status, 3 unless an OrderStatus extra overrides it, sets the title, is passed
 * to the fragment, and decides whether the right-hand filter action is shown. Tapping that action
 * builds a month picker with the current month preselected. Arrow buttons step the year within the
 * range kept by checkYears. Confirming a month opens OrderFilterResultActivity with the status, a
 * year-month string and a display label.
 */
package com.alnerex.merchant.ui.activity.order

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
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.contrarywind.view.WheelView
import com.alnerex.merchant.R
import com.alnerex.merchant.been.ProOrderBeen
import com.alnerex.merchant.ui.adapter.OrderFragmentPagerAdapter
import com.alnerex.merchant.ui.fragment.OrderFragment
import java.util.Calendar
import kotlinx.android.synthetic.main.activity_order.*
import org.jetbrains.anko.startActivity

/**
 * @describe：我的订单界面
 */

class AllOrderActivity : BaseActivity() {
    override fun initLayoutView(): Int {
        return R.layout.activity_order
    }

    private var pageAdapter: OrderFragmentPagerAdapter? = null

    /**
     * One empty title, so the tab layout shows a single unnamed tab for the one fragment.
     */
    private var titles: List<String> = ArrayList()

    private val fragments: MutableList<Fragment> = ArrayList()
    internal var pvOptions: OptionsPickerView<ProOrderBeen>? = null
    /**
     * 订单状态
     * */
    private var orderStatus: Int = 3

    override fun initView() {
        // Statuses 1 and 2 replace the title; any other status keeps the layout's title.
        when (orderStatus) {
            1 -> navOrder.modifyTitle(resStr(this, R.string.being_lent))
            2 -> navOrder.modifyTitle(resStr(this, R.string.today_order))
        }
        titles = arrayListOf("")
        val bundle = Bundle()
        // The fragment gets the status under the same key the intent extra uses.
        bundle.putInt("OrderStatus", orderStatus)
        OrderFragment().let {
            it.arguments = bundle
            fragments.add(it)
        }

        pageAdapter = OrderFragmentPagerAdapter(supportFragmentManager, fragments, titles)
        pagerOrder.adapter = pageAdapter
        pagerOrder.setNoScroll(true)
        tabOrder.setupWithViewPager(pagerOrder)
        tabOrder.setBackgroundColor(Color.parseColor("#ffffff"))
        if (3 == orderStatus) {
            navOrder.modifyRightTitle("筛选")
        } else {
            navOrder.modifyRightTitle("")
        }

        // The click handler is set for every status, but only status 3 shows a title to tap.
        navOrder.setINavRightOnClick {
            initScreenOrder()
        }
    }

    /**
     * Month entries the picker shows; the select callback indexes into it by wheel position.
     */
    private var options1Ite = mutableListOf<ProOrderBeen>()
    private fun initScreenOrder() {
        val month = getMonth()
        var indexs = 0
        // rebuilt on every open so the months are not appended twice
        options1Ite.clear()
        // Builds labels for months 1 to 12 and records the current month's index: in March, month
        // is 3 and indexs becomes 2.
        for (i in 1..12) {
            if (i == month) {
                indexs = i - 1
            }
            val proOrderBeen = ProOrderBeen()
            proOrderBeen.name = "${i}月"
            options1Ite.add(proOrderBeen)
        }
        pvOptions = OptionsPickerBuilder(this, OnOptionsSelectListener { options1, _, _, _->
            val proOrderBeen = options1Ite[options1]
            val monthFormat = "${proOrderBeen.name}"
            // The year, a dash and the month label, such as the year followed by "-5月" for May.
            val results = "$currentYear-$monthFormat"
            // The label is the month alone for the current year, or is prefixed with the year and
            // 年 for an earlier year.
            startActivity<OrderFilterResultActivity>("OrderStatus" to orderStatus,
                    "ChoiceTime" to results,
                    "OrderMonth" to
                            if (currentYear == maxYear) proOrderBeen.name else
                                "${currentYear}年${proOrderBeen.name}")
        }).setLayoutRes(R.layout.dialog_option_picker) { v ->
            val tvTimeTitle = v.findViewById<TextView>(R.id.tvTimeTitle)
            val tvCancel = v.findViewById<TextView>(R.id.tvCancel)
            val tvConfirm = v.findViewById<TextView>(R.id.tvConfirm)
            val tvCurrentYear = v.findViewById<TextView>(R.id.tvCurrentYear)
            val viewLine = v.findViewById<View>(R.id.viewLine)
            val imgYearP = v.findViewById<View>(R.id.imgYearP)
            val imgYearAdd = v.findViewById<View>(R.id.imgYearAdd)
            // Both are reset each time the dialog layout is built, so the dialog opens on this
            // year, which is also the upper limit.
            currentYear = Calendar.getInstance().get(Calendar.YEAR)
            maxYear = Calendar.getInstance().get(Calendar.YEAR)
            imgYearP.setOnClickListener {
                // Stepping first and then calling checkYears pulls an out-of-range year back
                // before it is displayed.
                currentYear--
                checkYears(imgYearP, imgYearAdd)
                tvCurrentYear.text = "${currentYear}年"
            }
            imgYearAdd.setOnClickListener {
                currentYear++
                checkYears(imgYearP, imgYearAdd)
                tvCurrentYear.text = "${currentYear}年"
            }
            tvCurrentYear.visibility = View.VISIBLE
            viewLine.visibility = View.VISIBLE
            tvCurrentYear.text = "${currentYear}年"
            tvTimeTitle.text = "请选择筛选时间"
            tvCancel.onClick {
                pvOptions?.dismiss()

            }
            tvConfirm.onClick {
                // returnData triggers the select listener with the wheel's current position, which
                // opens the result screen, and then the dialog closes.
                pvOptions?.returnData()
                pvOptions?.dismiss()

            }
        }.isDialog(true)
                .setOutSideCancelable(false)
                .setDividerType(WheelView.DividerType.WRAP)
                .setDividerColor(Color.parseColor("#108EEC"))
                .build()
        pvOptions?.setPicker(options1Ite)
        // Preselects the current month computed above.
        pvOptions?.setSelectOptions(indexs)
        pvOptions?.show()


    }

    var currentYear = 2020
    var maxYear = 2020

    /**
     * Keeps currentYear between 2017 and maxYear and hides the arrow that would leave that range.
     * For example, stepping up from maxYear is clamped back to maxYear and the up arrow is hidden.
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

    fun getMonth(): Int {
        // Calendar.MONTH counts from 0, so adding one gives 1 to 12, matching the picker labels.
        return Calendar.getInstance().get(Calendar.MONTH) + +1
    }

    override fun initIntentData(intent: Intent) {
        // Without the extra, the default status 3 stays.
        if (intent.hasExtra("OrderStatus")) {
            orderStatus = intent.getIntExtra("OrderStatus", 3)
        }
    }

    /**
     * Only refreshes the pager adapter; the two values passed in are not read here.
     */
    fun orderTitleNum(agentNum: String, childAgent: String) {
        pageAdapter?.notifyDataSetChanged()
    }

    override fun initViewInstanceState(savedInstanceState: Bundle?) {
    }
}
