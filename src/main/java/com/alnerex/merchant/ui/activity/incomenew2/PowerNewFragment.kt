/*
 * Shows power-bank income for one chosen month: a paged record list plus summary figures in the
 * header. startTime holds the selected year-month and is sent with every list request. initView
 * sets it to the current month, and the month-picker dialog replaces it and restarts loading. The
 * presenter hands back list pages through getPowerIncomeList and a detail bean through
 * getPowerDetel. getPowerDetel fills the header, stores the free-apply count that the apply button
 * checks, and posts the agent total on EventBus.
 */
package com.alnerex.merchant.ui.activity.incomenew2

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import client.xiudian_overseas.base.ext.click
import client.xiudian_overseas.base.ext.formatToDoubleRule
import client.xiudian_overseas.base.ui.fragment.BaseListMvpFragment

import com.chad.library.adapter.base.BaseViewHolder
import com.torsavan.provider.ui.DialogManagerUtils
import com.torsavan.provider.widget.PowerIncomeFilterDialog
import com.torsavan.provider.widget.timepicker.DateUtils
import com.alnerex.merchant.R
import com.alnerex.merchant.been.bus.IncomeTotalEvent
import com.alnerex.merchant.been.json.PowerIncomeDetailBean
import com.alnerex.merchant.been.json.PowerIncomeListBean
import com.alnerex.merchant.been.json.RepayMentIncomeListBean
import com.alnerex.merchant.mvp.income.power.PowerIncomePresenter
import com.alnerex.merchant.mvp.income.power.PowerIncomeView
import com.alnerex.merchant.ui.activity.incomenew.PowerApplyActivity
import com.alnerex.merchant.ui.adapter.PowerIncomeAdapter

import java.util.Calendar

import kotlinx.android.synthetic.main.fragment_power2.*

import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.internals.AnkoInternals

class PowerNewFragment : BaseListMvpFragment<PowerIncomeView, PowerIncomePresenter, PowerIncomeListBean, BaseViewHolder>(), PowerIncomeView {



    /**
     * Free-apply count from the latest detail bean; it stays 0 until one arrives, so the apply
     * button shows the minimum-quantity tip until then.
     */
    private var mfreeApplyNum=0
    override fun argumentsParam(arguments: Bundle) = Unit

    /**
     * Year-month string sent with every list request; it stays empty until initView fills it.
     */
    private var startTime = ""
    override fun setRepaymentDetails(list: List<RepayMentIncomeListBean>) {}

    override fun getPowerIncomeList(mlist: List<PowerIncomeListBean>) {
        setListData(mlist)
    }

    override fun getCount(totalRepayment: String, repaymentOfMonth: String) {
    }

    /**
     * Fills the header from the detail bean; a null or empty settleDate falls back to a dashes
     * placeholder.
     */
    override fun getPowerDetel(obj: PowerIncomeDetailBean) {
        mfreeApplyNum=obj.freeApplyNum
        if (!TextUtils.isEmpty(obj.settleDate)) {
            tvlasttime.text = "上次结算时间为" + obj.settleDate
        } else {
            tvlasttime.text = "上次结算时间为----"
        }
        tvAmountNow.text = obj.nowIncome.toString()
        // The sign picks the label and Math.abs shows only the size: -60 is shown as an expense of
        // 60, and zero also takes the expense label.
        if (obj.pbTotalIncome > 0) {
            tvPowerIncome.text = "充电宝累计收益：收入" + Math.abs(obj.pbTotalIncome) + "元"
        } else {
            tvPowerIncome.text = "充电宝累计收益：支出" + Math.abs(obj.pbTotalIncome) + "元"
        }
        tvpowerNum.text = obj.powerBankSum.toString()
        tvBuy.text = "${obj.buyNumber}个"
        tvSell.text = "${obj.sellNumber}个"
        tvAll.text = "${obj.thisMonthIncome.toString().formatToDoubleRule()}元"
        // Forwards agentTotalIncome, tagged with 2, to EventBus subscribers of IncomeTotalEvent.
        EventBus.getDefault().post(IncomeTotalEvent(2, "${obj.agentTotalIncome}"))
    }


    override fun initLayoutRes() = R.layout.fragment_power2

    /**
     * mYear/mMonth keep today's date as captured in initView, and mChoiceYear/mChoiceMonth keep
     * the last picked month; both months run 1 to 12.
     */
    private var mYear: Int = 0
    private var mMonth: Int = 0
    private var mChoiceMonth: Int = 0
    private var mChoiceYear: Int = 0

    override fun createPresenter() = PowerIncomePresenter()

    override fun lazyLoad() {
        autoRefresh()
    }

    override fun getRefreshData() {
        getListData(false)
    }

    override fun getLoadMoreData() {
        getListData(true)
    }

    /**
     * A refresh resets pageIndex to 1 and omits the page argument; load-more pre-increments, so
     * after page 1 it requests page 2.
     */
    private fun getListData(isLoadMore: Boolean) {
        if (!isLoadMore) {
            pageIndex = 1
            presenter.getPowerIncomelist(context!!, startTime)
        } else {
            presenter.getPowerIncomelist(context!!, startTime, ++pageIndex)
        }
    }

    override fun initAdapter() = PowerIncomeAdapter(context!!)


    /**
     * Wires the rule popup, the month filter and the apply button, and seeds the date fields
     * before any list load.
     */
    override fun initView(view: View) {
        super.initView(view)
        requireView().findViewById<ImageView>(R.id.imgQuestion).setOnClickListener {
            DialogManagerUtils.getInstance().showTipContentOnePop(context!!, "1、充电宝归还到其他代理底座上，您收入60元，此充电宝自动归属于此代理。 \n" +
                    "2、其他代理设备归还到您底座上，您扣除60元，充电宝自动归属到您名下。\n" +
                    "3、若代理余额不足60元，充电宝依然归属于您，产生订单分润归您所有。 \n" +
                    "4、当前收益为未结算到可提现余额里的充电宝收益，充电宝的收益每月15日与30日自动到达您可提现余额当中，您可通过收益明细查看记录。 \n" +
                    "5、若当前收益为0时，产生充电宝购买订单时，需要从可提现金额里进行扣除。"
            , {

                }, true, "", "规则", "已知晓"
            )




        }

        val calendar = Calendar.getInstance()

        startTime = DateUtils.getCurrentYM()
        mYear = calendar.get(Calendar.YEAR)

        mChoiceYear = mYear
        // Calendar.MONTH is zero-based, so +1 gives 1 to 12; March yields 2+1=3.
        mMonth = calendar.get(Calendar.MONTH)+1

        mChoiceMonth = mMonth
        // The initial label adds a month suffix, but a dialog pick sets the label to startTime
        // alone.
        requireView().findViewById<TextView>(R.id.tvFilter).text = startTime + "月"

        requireView().findViewById<TextView>(R.id.tvFilter).click {
            showTime()
        }
        requireView().findViewById<TextView>(R.id.tv_apply).setOnClickListener {
            // At 5 or more it opens PowerApplyActivity with the count under the extra
            // "mfreeApplyNum"; below 5 it shows the minimum-of-5 tip dialog instead.
            if(mfreeApplyNum>=5){
                context?.apply {
                    AnkoInternals.internalStartActivity(this, PowerApplyActivity::class.java, arrayOf(Pair("mfreeApplyNum",mfreeApplyNum)))
                }
            }else{
                DialogManagerUtils.getInstance().showTipContentOnePop(context!!, "每次申请最少申请5个", {
                }, false, "物流成本星桥承担", "温馨提示", "已知晓"
                )
            }


        }
    }


    /**
     * Seeds the dialog with today's year and month and the previous choice, so it opens on the
     * last selected month.
     */
    private fun showTime() {
        val dialog = PowerIncomeFilterDialog(context!!)
        dialog.run {
            setCurrentMonth(mMonth)
            setCurrentYear(mYear)
            setChoiceMonth(mChoiceMonth)
            setChoiceYear(mChoiceYear)
            showYearEditButton()
            setTimeChoiceCallBack(object : PowerIncomeFilterDialog.TimeChoiceCallBack {
                override fun onTimeChoiceCallback(
                    year: Int,
                    month: Int
                ) {
                    mChoiceMonth = month
                    mChoiceYear = year
                    // Zero-pads single-digit months so the format matches getCurrentYM: month 3
                    // becomes "-03", and month 11 stays "-11".
                    startTime = if (mChoiceMonth < 10) "$mChoiceYear-0$mChoiceMonth" else "$mChoiceYear-$mChoiceMonth"
                    // Qualified because inside dialog.run the receiver is the dialog, while
                    // tvFilter belongs to the fragment's view.
                    this@PowerNewFragment.tvFilter.text = startTime
                    autoRefresh()
                }
            })
        }
        dialog.show()
    }
}
