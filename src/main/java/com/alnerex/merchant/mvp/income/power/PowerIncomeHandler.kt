/*
 * Declares the callbacks PowerIncomeModel uses to report shared power income results; getNullList
 * is the common path for empty, unparsed or failed responses.
 */
package com.alnerex.merchant.mvp.income.power

import client.xiudian_overseas.base.mvp.handler.BaseHandler

import com.alibaba.fastjson.JSONObject
import com.alnerex.merchant.been.json.RepayMentIncomeListBean

/**
 * @Description 共享电源(功放)收益
 */
interface PowerIncomeHandler : BaseHandler {
    fun getPowerIncome(dataobj: JSONObject)
    fun getRepaymentDetails(list: List<RepayMentIncomeListBean>)

    fun getCount(totalRepayment:String,repaymentOfMonth:String)

    fun  getNullList()
}
