/*
 * Fetches one page of agent profits of a given type and splits the JSON response into summary
 * figures and a row list for the AgentProfitHandler. A response with data triggers
 * getProfitAmountH and then getAgentProfitsListH. A failure calls both with empty values and then
 * shows the message as a toast. One shared instance is exposed through a lazy companion property.
 */
package com.alnerex.merchant.mvp.income

import android.content.Context
import client.xiudian_overseas.base.been.ResponseBeen
import client.xiudian_overseas.base.ext.isNotNullOrEmpty
import client.xiudian_overseas.base.net.call_back.LoadingCallBack
import client.xiudian_overseas.base.net.callBackRequest
import com.alibaba.fastjson.JSON
import com.alnerex.merchant.been.http.AgentProfitsListHttpBeen
import com.alnerex.merchant.been.json.AgentProfitsListBeen
import com.alnerex.merchant.mvp.MerchantBaseModel
import com.alnerex.merchant.net.MerchantApiService

class AgentProfitModel : MerchantBaseModel<AgentProfitHandler>() {

    companion object{
        /**
         * Built on first access, then shared by every caller of instance.
         */
        val instance by lazy {
            AgentProfitModel()
        }
    }

    override fun getHttp() {
    }

    /**
     * page defaults to 1, so a first load can omit it.
     */
    fun getAgentProfitsLsit(context: Context, type: Int, page: Int = 1) {

        val been = AgentProfitsListHttpBeen(page, type)

        getMechantService().getAgentProfits(merchant = been).callBackRequest(context, object : LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                val data = responseBeen.data
                if (!data.isNullOrEmpty()) {
                    val jsonObject = JSON.parseObject(data)
                    // Any missing amount field becomes an empty string.
                    val profitAmount = jsonObject.getString("amount") ?: ""
                    val totalOverdraft = jsonObject.getString("totalOverdraft") ?: ""
                    val totalRepayment = jsonObject.getString("totalRepayment") ?: ""
                    val overdraft = jsonObject.getString("overdraft") ?: ""
                    val totalRent = jsonObject.getString("totalRent") ?: ""
                    val currentAmount = jsonObject.getString("currentAmount") ?: ""
                    // Only totalIncome falls back to "0.00". fastjson's getIntValue already yields
                    // 0 for a missing count.
                    val total = jsonObject?.getString("totalIncome")?: "0.00"
                    val count = jsonObject?.getIntValue("count")?:0
                    // The summary is sent before the list. The argument order differs from the
                    // read order: profitAmount comes second and total third.
                    modelHandler.getProfitAmountH(count,profitAmount,total,totalOverdraft,totalRepayment, overdraft, totalRent, currentAmount)
                    val jsonArray = jsonObject.getString("list")
                    // When list is absent or empty, the handler still receives an empty ArrayList,
                    // so the list callback fires on every outcome.
                    if (jsonArray.isNotNullOrEmpty()) {
                        val profitBeen = JSON.parseArray(jsonArray, AgentProfitsListBeen::class.java)
                        modelHandler.getAgentProfitsListH(profitBeen)
                    } else {
                        modelHandler.getAgentProfitsListH(ArrayList())
                    }
                } else {
                    // With empty data only the empty list is sent and getProfitAmountH is skipped,
                    // whereas the failure path below calls both.
                    modelHandler.getAgentProfitsListH(ArrayList())
                }

            }

            override fun callBackFail(e: Throwable, msg: String) {
                modelHandler.getAgentProfitsListH(ArrayList())
                // The failure path sends a zero count and empty strings, total included, which on
                // success would default to "0.00" instead.
                modelHandler.getProfitAmountH(0,"", "","","", "", "","")
                modelHandler.showToast(msg)
            }
        })

    }

}
