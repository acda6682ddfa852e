/*
 * Sends the shared power income and repayment detail requests and turns each response into calls
 * on the assigned PowerIncomeHandler. Every request shows a loading callback, parses the
 * response's data string with fastjson and picks a handler method by what was found. Empty data, a
 * missing list or a network failure all end in getNullList, so the screen is always given
 * something to render. The modelHandler must be set before a request starts, since every callback
 * goes through it.
 */
package com.alnerex.merchant.mvp.income.power

import android.content.Context

import client.xiudian_overseas.base.R
import client.xiudian_overseas.base.been.ResponseBeen
import client.xiudian_overseas.base.ext.resStr
import client.xiudian_overseas.base.mvp.model.BaseModel
import client.xiudian_overseas.base.net.RetrofitManager
import client.xiudian_overseas.base.net.call_back.LoadingCallBack
import client.xiudian_overseas.base.net.callBackRequest

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.torsavan.provider.util.LoggerUtil
import com.alnerex.merchant.been.http.PowerIncomeHttpBean
import com.alnerex.merchant.been.http.RepaymentDetailsHttpBean
import com.alnerex.merchant.been.json.RepayMentIncomeListBean
import com.alnerex.merchant.net.MerchantApiService

/**
 * @Description 共享电源(功放)收益
 */
class PowerIncomeModel : BaseModel<PowerIncomeHandler>() {

    /**
     * Lazily creates one model shared through the companion object on first access.
     */
    companion object {
        val instance by lazy { PowerIncomeModel() }
    }

    /**
     * Posts years and id as one request body; a parsed data object goes to getPowerIncome, while
     * empty data or a null parse result goes to getNullList.
     */
    fun getPowerIncome(context: Context, id: Int, years: String) {
        val parmas = PowerIncomeHttpBean(years, id)
        LoggerUtil.i("getPowerIncome:" + JSON.toJSONString(parmas))
        RetrofitManager.getInstance()
                .setCreate(MerchantApiService::class.java)
                .powerIncomeDel(been = parmas)
                .callBackRequest(context, object : LoadingCallBack() {
                    override fun callBackSuccess(responseBeen: ResponseBeen) {
                        val data = responseBeen.data
                        // isNullOrEmpty covers both a missing data field and an empty string, so
                        // parseObject is only reached with some text.
                        if (data.isNullOrEmpty()){
                            modelHandler.getNullList()
                        }else{
                            val jsonObject = JSON.parseObject(data)
                            if (jsonObject != null) {
                                modelHandler.getPowerIncome(jsonObject)
                            } else {
                                modelHandler.getNullList()
                            }
                        }
                    }

                    override fun callBackFail(e: Throwable, msg: String) {
                        // A failure first shows the network error toast, then calls getNullList so
                        // the screen replaces any stale content with empty values.
                        showToastMsg(resStr(mContext, R.string.net_error))
                        modelHandler.getNullList()
                    }
                })
    }

    /**
     * 获取还款明细数据
     */
    fun getRepaymentDetailslist(context: Context, month: String) {
        // Sends the month and splits the response into two independent reports: the totals through
        // getCount and the detail rows through getRepaymentDetails or getNullList.
        val params = RepaymentDetailsHttpBean(month)
        LoggerUtil.i("getRepaymentDetailslist:" + JSON.toJSONString(params))
        RetrofitManager.getInstance()
                .setCreate(MerchantApiService::class.java)
                .repaymentDetails(month = params)
                .callBackRequest(context, object : LoadingCallBack() {
                    override fun callBackSuccess(responseBeen: ResponseBeen) {
                        val data = responseBeen.data
                        if (data.isNullOrEmpty()) {
                            modelHandler.getNullList()
                        } else {
                            val jsonObject = JSONObject.parseObject(data)
                            val totalRepayment = jsonObject.getString("totalRepayment")
                            val repaymentOfMonth = jsonObject.getString("repaymentOfMonth")
                            // Totals are reported only when both fields are present. The detail
                            // list below is handled whether or not they were, so a response with
                            // rows but no totals still fills the list.
                            if (totalRepayment != null && repaymentOfMonth != null) {
                                modelHandler.getCount(totalRepayment, repaymentOfMonth)
                            }
                            val repaymentDetails = jsonObject.getString("repaymentDetails")
                            // An absent or empty repaymentDetails calls getNullList. In the
                            // presenter that also resets the income detail and income list on the
                            // view, even after getCount has just reported totals.
                            if (repaymentDetails.isNullOrEmpty()) {
                                modelHandler.getNullList()
                            } else {
                                val list = JSON.parseArray(repaymentDetails, RepayMentIncomeListBean::class.java)
                                if (list != null) {
                                    modelHandler.getRepaymentDetails(list)
                                } else {
                                    modelHandler.getNullList()
                                }
                            }
                        }
                    }

                    override fun callBackFail(e: Throwable, msg: String) {
                        showToastMsg(resStr(mContext, R.string.net_error))
                        modelHandler.getNullList()
                    }
                })
    }

}
