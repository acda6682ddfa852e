/*
 * Interface a screen implements so a presenter can hand it power income lists, one income detail,
 * repayment records and two repayment totals passed as strings.
 */
package com.alnerex.merchant.mvp.income.power

import client.xiudian_overseas.base.mvp.view.IBaseView

import com.alnerex.merchant.been.json.PowerIncomeDetailBean
import com.alnerex.merchant.been.json.PowerIncomeListBean
import com.alnerex.merchant.been.json.RepayMentIncomeListBean

interface PowerIncomeView : IBaseView {
    fun getPowerIncomeList(mlist: List<PowerIncomeListBean>)
    fun getPowerDetel(obj: PowerIncomeDetailBean)
    fun setRepaymentDetails(list: List<RepayMentIncomeListBean>)
    fun getCount(totalRepayment: String, repaymentOfMonth: String)
}
