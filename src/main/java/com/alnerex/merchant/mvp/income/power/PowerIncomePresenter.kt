/*
 * Connects the shared power income screen to PowerIncomeModel. Each public call creates a fresh
 * model, assigns the single handler object and starts one request. The handler turns the model's
 * callbacks into view updates, building a PowerIncomeDetailBean from the raw JSON object. Every
 * update is skipped when no view is attached.
 */
package com.alnerex.merchant.mvp.income.power

import android.content.Context

import client.xiudian_overseas.base.mvp.presenter.BasePresenter

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.alnerex.merchant.been.json.PowerIncomeDetailBean
import com.alnerex.merchant.been.json.PowerIncomeListBean
import com.alnerex.merchant.been.json.RepayMentIncomeListBean

class PowerIncomePresenter : BasePresenter<PowerIncomeView>() {

    val handler = object : PowerIncomeHandler {
        // Fills the detail bean field by field. fastjson's getDoubleValue and getIntValue return 0
        // for a missing key, while getString returns null, so only settleDate can end up null.
        override fun getPowerIncome(dataobj: JSONObject) {
            val powerIncomeDetail = PowerIncomeDetailBean()
            powerIncomeDetail.agentTotalIncome = dataobj.getDoubleValue("agentTotalIncome")
            powerIncomeDetail.buyNumber = dataobj.getIntValue("buyNumber")
            powerIncomeDetail.nowIncome = dataobj.getDoubleValue("nowIncome")
            powerIncomeDetail.pbTotalIncome = dataobj.getDoubleValue("pbTotalIncome")
            powerIncomeDetail.powerBankSum = dataobj.getIntValue("powerBankSum")
            powerIncomeDetail.sellNumber = dataobj.getIntValue("sellNumber")
            powerIncomeDetail.settleDate = dataobj.getString("settleDate")
            powerIncomeDetail.thisMonthIncome = dataobj.getDoubleValue("thisMonthIncome")
            powerIncomeDetail.totalSum = dataobj.getIntValue("totalSum")
            powerIncomeDetail.equipmentSum = dataobj.getIntValue("equipmentSum")
            powerIncomeDetail.freeApplyNum = dataobj.getIntValue("freeApplyNum")
            // The detail is delivered before the list, so the view receives both even when the
            // list part is empty.
            view?.getPowerDetel(powerIncomeDetail)
            val data = dataobj.getString("list")
            // A missing or empty list is replaced with an empty ArrayList, so the view is always
            // given a list rather than null.
            if (data.isNullOrEmpty()) {
                val powerIncomeList = java.util.ArrayList<PowerIncomeListBean>()
                view?.getPowerIncomeList(powerIncomeList)
            } else {
                val dataList = JSON.parseArray(data, PowerIncomeListBean::class.java)
                view?.getPowerIncomeList(dataList)
            }
        }

        override fun getRepaymentDetails(list: List<RepayMentIncomeListBean>) {
            view?.setRepaymentDetails(list)
        }

        override fun getCount(totalRepayment: String, repaymentOfMonth: String) {
            view?.getCount(totalRepayment, repaymentOfMonth)
        }

        // Resets all three parts of the screen at once: repayment rows, income detail with default
        // values, and the income list.
        override fun getNullList() {
            val list = java.util.ArrayList<RepayMentIncomeListBean>()
            view?.setRepaymentDetails(list)
            view?.getPowerDetel(PowerIncomeDetailBean())
            val powerIncomeList = java.util.ArrayList<PowerIncomeListBean>()
            view?.getPowerIncomeList(powerIncomeList)
        }
    }

    /**
     * 代理商-共享电源（功放）收益
     */
    fun getPowerIncomelist(context: Context, years: String, page: Int = 1) {
        val model = this@PowerIncomePresenter.createModel(PowerIncomeModel())
        model.modelHandler = handler
        // The page number is passed as the model's id parameter, so the default call sends id 1.
        model.getPowerIncome(context, page, years)
    }

    /**
     * 获取还款明细数据
     */
    fun getRepaymentDetailslist(context: Context, month: String) {
        val model = this@PowerIncomePresenter.createModel(PowerIncomeModel())
        model.modelHandler = handler
        model.getRepaymentDetailslist(context, month)
    }

}
