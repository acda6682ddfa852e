/*
 * Shows power bank income for a chosen month as a summary panel and a paged list, both fed by
 * PowerIncomePresenter through the PowerIncomeView callbacks. initView seeds the current and
 * chosen year and month from the calendar and wires a month filter dialog; choosing a month
 * triggers autoRefresh. Refresh resets pageIndex to 1 and load-more increments it, then
 * getListData sends the chosen "year-month" and the page to the presenter. The detail callback
 * fills the summary labels, stores the free apply count that the apply button checks, and posts
 * the agent total on the EventBus tagged 2.
 */
package com.alnerex.merchant.ui.activity.incomenew

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import client.xiudian_overseas.base.ui.fragment.BaseListMvpFragment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.torsavan.provider.ui.DialogManagerUtils
import com.torsavan.provider.widget.PowerIncomeFilterDialog
import com.alnerex.merchant.R
import com.alnerex.merchant.been.bus.IncomeTotalEvent
import com.alnerex.merchant.been.json.PowerIncomeDetailBean
import com.alnerex.merchant.been.json.PowerIncomeListBean
import com.alnerex.merchant.been.json.RepayMentIncomeListBean
import com.alnerex.merchant.mvp.income.power.PowerIncomePresenter
import com.alnerex.merchant.mvp.income.power.PowerIncomeView
import com.alnerex.merchant.ui.adapter.PowerIncomeAdapter
import java.util.Calendar
import kotlinx.android.synthetic.main.fragment_power.*
import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.startActivity

class PowerFragment : BaseListMvpFragment<PowerIncomeView, PowerIncomePresenter, PowerIncomeListBean, BaseViewHolder>(), PowerIncomeView {
    /**
     * PowerIncomeView requires this, but it does nothing here; setRepaymentDetails below is empty
     * as well.
     */
    override fun getCount(totalRepayment: String, repaymentOfMonth: String) {
    }

    override fun setRepaymentDetails(list: List<RepayMentIncomeListBean>) {
    }

    override fun getPowerIncomeList(mlist: List<PowerIncomeListBean>) {
        setListData(mlist)
        // A non-empty page shows the count row. An empty result hides it only on page 1, so an
        // empty load-more page leaves the row visible.
        if (mlist.size > 0) {
            llnum.visibility = View.VISIBLE
        } else if (pageIndex == 1) {
            llnum.visibility = View.GONE
        }
    }

    /**
     * This is refreshed from each detail response. It starts at 0, so the apply button shows the
     * minimum-count tip until details arrive.
     */
    private var mfreeApplyNum = 0

    override fun getPowerDetel(obj: PowerIncomeDetailBean) {
        mfreeApplyNum = obj.freeApplyNum
        if (!TextUtils.isEmpty(obj.settleDate)) {
            tvlasttime.text = "上次结算时间为" + obj.settleDate
        } else {
            tvlasttime.text = "上次结算时间为----"
        }
        tvAmountNow.text = "${obj.nowIncome}元"
        // The sign picks the label prefix and abs drops it: -60 gets the second prefix with 60,
        // and 0 also takes the second prefix.
        if (obj.pbTotalIncome > 0) {
            tvPowerIncome.text = "收入" + Math.abs(obj.pbTotalIncome) + "元"
        } else {
            tvPowerIncome.text = "支出" + Math.abs(obj.pbTotalIncome) + "元"
        }
        tvpowerNum.text = "${obj.powerBankSum}个"
        tvBuy.text = "${obj.buyNumber}个"
        tvSell.text = "${obj.sellNumber}个"
        // The monthly total follows the same rule: positive values get the first prefix, and zero
        // or negative values get the second, shown without a sign.
        if (obj.thisMonthIncome > 0) {
            tvAll.text = "收入" + Math.abs(obj.thisMonthIncome) + "元"
        } else {
            tvAll.text = "支出" + Math.abs(obj.thisMonthIncome) + "元"
        }
        EventBus.getDefault().post(IncomeTotalEvent(2, "" + obj.agentTotalIncome))
    }

    override fun argumentsParam(arguments: Bundle) {
    }

    override
    fun initView(view: View) {
        super.initView(view)
        val calendar = Calendar.getInstance()
        mYear = calendar[Calendar.YEAR]
        mChoiceYear = mYear
        // Calendar.MONTH is zero-based, so +1 gives 1 to 12 (January 0 becomes 1); "now" and
        // "chosen" start equal, so the filter shows only the month.
        mMonth = calendar[Calendar.MONTH] + 1
        mChoiceMonth = mMonth
        tvFilter.text = "" + mChoiceMonth + "月"
        imgQuestion.setOnClickListener {
            DialogManagerUtils.getInstance().showTipContentOnePop(context!!, "1、充电宝归还到其他代理底座上，您收入60元，此充电宝自动归属于此代理。 \n" +
                    "2、其他代理设备归还到您底座上，您扣除60元，充电宝自动归属到您名下。\n" +
                    "3、若代理余额不足60元，充电宝依然归属于您，产生订单分润归您所有。 \n" +
                    "4、当前收益为未结算到可提现余额里的充电宝收益，充电宝的收益每月15日与30日自动到达您可提现余额当中，您可通过收益明细查看记录。 \n" +
                    "5、若当前收益为0时，产生充电宝购买订单时，需要从可提现金额里进行扣除。", {}, true, "", "规则", "已知晓")
        }
        tvFilter.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                val timeDialog = PowerIncomeFilterDialog(context!!)
                // The dialog gets both today's values and the chosen ones so it can show the
                // current selection.
                timeDialog.setCurrentMonth(mMonth)
                timeDialog.setCurrentYear(mYear)
                timeDialog.setChoiceMonth(mChoiceMonth)
                timeDialog.setChoiceYear(mChoiceYear)
                timeDialog.showYearEditButton()
                timeDialog.setTimeChoiceCallBack(object : PowerIncomeFilterDialog.TimeChoiceCallBack {
                    override fun onTimeChoiceCallback(choiceYear: Int, choiceMonth: Int) {
                        mChoiceMonth = choiceMonth
                        mChoiceYear = choiceYear
                        // The year is added to the label only when the chosen year differs from
                        // the current one; choosing month 3 of another year shows both year and
                        // month.
                        if (mChoiceYear != mYear) {
                            tvFilter.text = "" + mChoiceYear + "年" + mChoiceMonth + "月"
                        } else {
                            tvFilter.text = "" + mChoiceMonth + "月"
                        }
                        // This goes through getRefreshData, so pageIndex returns to 1 and the list
                        // reloads for the new month.
                        autoRefresh()
                    }
                })
                timeDialog.show()
            }
        })

        tv_apply.setOnClickListener {
            // Below 5 a tip appears instead of opening PowerApplyActivity; the count is passed as
            // an extra under the key "mfreeApplyNum".
            if (mfreeApplyNum >= 5) {
                context?.startActivity<PowerApplyActivity>("mfreeApplyNum" to mfreeApplyNum)
            } else {
                DialogManagerUtils.getInstance().showTipContentOnePop(context!!, "每次申请最少申请5个", {}, false, "物流成本哻电承担", "温馨提示", "已知晓")
            }
        }
    }

    /**
     * The current year and 1-based month are fixed in initView; the chosen pair changes with the
     * filter and forms the request key.
     */
    private var mYear = 0
    private var mMonth = 0
    private var mChoiceYear = 0
    private var mChoiceMonth = 0
    override fun initLayoutRes(): Int {
        return R.layout.fragment_power
    }

    override fun createPresenter(): PowerIncomePresenter {
        return PowerIncomePresenter()
    }

    override fun lazyLoad() {
        autoRefresh()
    }

    override fun getRefreshData() {
        // The reset comes before the request so a refresh always asks for page 1, which
        // getPowerIncomeList checks before hiding the count row.
        pageIndex = 1
        getListData(false)
    }

    override fun getLoadMoreData() {
        ++pageIndex
        getListData(true)
    }

    private fun getListData(isLoadMore: Boolean) {
        // The month is not zero-padded, so month 3 gives "<year>-3" rather than "-03"; isLoadMore
        // is not read here.
        presenter.getPowerIncomelist(context!!, "$mChoiceYear-$mChoiceMonth", pageIndex)
    }

    override fun initAdapter(): BaseQuickAdapter<PowerIncomeListBean, BaseViewHolder> {
        return PowerIncomeAdapter(context!!) as BaseQuickAdapter<PowerIncomeListBean, BaseViewHolder>
    }
}
