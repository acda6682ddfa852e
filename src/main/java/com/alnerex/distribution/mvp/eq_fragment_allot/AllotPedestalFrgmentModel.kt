/*
 * Requests one page of equipment records for a machine model, with an optional keyword sent as
 * user_sn. The parsed list goes to the handler set by the presenter. Both a successful response
 * with data and a failed request end in allPedestalListH.
 */
package com.alnerex.distribution.mvp.eq_fragment_allot

import android.content.Context

import client.xiudian_overseas.base.been.ResponseBeen
import client.xiudian_overseas.base.net.callBackRequest
import client.xiudian_overseas.base.net.call_back.LoadingCallBack

import com.alibaba.fastjson.JSON
import com.alnerex.distribution.been.http.QueryFillingEqListHttpBeen
import com.alnerex.distribution.been.json.FindEqsBeen
import com.alnerex.distribution.mvp.DistributionBaseModel
import com.alnerex.distribution.net.DistributionApiService

class AllotPedestalFrgmentModel : DistributionBaseModel<AllotPedestalFrgmentHandler>() {

    companion object {
        val instance: AllotPedestalFrgmentModel by lazy { AllotPedestalFrgmentModel() }
    }

    override fun getHttp() {

    }

    /**
     * page defaults to the base model's pageIndex, read each time the method is called.
     */
    fun getFindEqSnCodeList(context: Context, model: String, keywords: String = "", page: Int = pageIndex) {
        val been = QueryFillingEqListHttpBeen(page = page, user_sn = keywords, machine_model = model)
        callBackRequest(distributionService.queryFillingEqList(equipment = been), context, object : LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                // When data is null, no handler method runs, so the view gets no update.
                responseBeen.data?.let {
                    val resultBeen = JSON.parseArray(it, FindEqsBeen::class.java)
                    if (resultBeen.size > 0) {
                        modelHandler.allPedestalListH(resultBeen)
                    } else {
                        // Both branches hand over a list, so the view always receives a list to
                        // show, possibly empty.
                        modelHandler.allPedestalListH(mutableListOf())
                    }
                }
            }

            override fun callBackFail(e: Throwable, msg: String) {
                // A failure is reported as an empty list and msg is dropped, so the view cannot
                // tell it apart from zero results.
                modelHandler.allPedestalListH(mutableListOf())
            }
        })
    }


}
