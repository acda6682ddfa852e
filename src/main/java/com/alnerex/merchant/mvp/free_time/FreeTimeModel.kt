/*
 * Sends three requests through the MerchantApiService built by RetrofitManager and reports each
 * success to the FreeTimeHandler obtained from getModelHandler(). The list request wraps page and
 * model in FreeTimeComboHttpBean and parses the response data as a JSON array of
 * FreeAccountTimeBean. The audit and modify requests share FreeTimeAuditHttpBean and pass nothing
 * from the response onward. FreeTimePresenter sets the handler in its init block, before any of
 * these calls can be made.
 */
package com.alnerex.merchant.mvp.free_time

import android.content.Context
import client.xiudian_overseas.base.been.ResponseBeen
import client.xiudian_overseas.base.mvp.model.BaseModel
import client.xiudian_overseas.base.net.RetrofitManager
import client.xiudian_overseas.base.net.call_back.LoadingCallBack
import client.xiudian_overseas.base.net.callBackRequest
import com.alibaba.fastjson.JSON
import com.alnerex.merchant.been.http.FreeTimeAuditHttpBean
import com.alnerex.merchant.been.http.FreeTimeComboHttpBean
import com.alnerex.merchant.been.json.FreeAccountTimeBean
import com.alnerex.merchant.net.MerchantApiService

class FreeTimeModel : BaseModel<FreeTimeHandler>() {

    fun getCombomeallist(
        context: Context,
        page: Int,
        model: String
    ) {

        // page is passed by position and model by name, so any other constructor parameters of the
        // bean take their defaults.
        val been = FreeTimeComboHttpBean(page, model = model)

        RetrofitManager.instance.setCreate(MerchantApiService::class.java).freeCombomeallist(been = been).callBackRequest(
            context,
            object : LoadingCallBack() {
                override fun callBackSuccess(responseBeen: ResponseBeen) {
                    val data = responseBeen.data
                    // When data is null or empty, parsing is skipped and no callback reaches the
                    // handler.
                    if (!data.isNullOrEmpty()) {
                        val freelist: List<FreeAccountTimeBean>? =
                            JSON.parseArray(data, FreeAccountTimeBean::class.java)
                        // An empty parsed list is dropped as well, so the handler only ever
                        // receives a non-empty list; a page with no rows produces no call at all.
                        if (freelist != null && freelist.isNotEmpty()) {
                            getModelHandler().getCombomeallist(freelist)
                        }
                    }
                }

                override fun callBackFail(e: Throwable, msg: String) {

                }
            },
            true
        )
    }

    /**
     * Posts status, schemeId and id to freeAccountAudit; on success it only signals toAccountAudit
     * and ignores the response body.
     */
    fun getAccountAudit(
        context: Context,
        status: Int,
        schemeId: String,//方案ID
        id: String
    ) {

        val been = FreeTimeAuditHttpBean(status, schemeId, id)
        RetrofitManager.instance.setCreate(MerchantApiService::class.java).freeAccountAudit(been = been).callBackRequest(
            context,
            object : LoadingCallBack() {
                override fun callBackSuccess(responseBeen: ResponseBeen) {
                    getModelHandler().toAccountAudit()
                }

                override fun callBackFail(e: Throwable, msg: String) {

                }
            },
            true
        )

    }

    /**
     * Builds the same body as getAccountAudit but sends it to freeAccountModify, and signals
     * toAccountModifiy on success.
     */
    fun getAccountModify(
        context: Context,
        status: Int,
        schemeId: String,//方案ID
        id: String
    ) {

        val been = FreeTimeAuditHttpBean(status, schemeId, id)
        RetrofitManager.instance.setCreate(MerchantApiService::class.java).freeAccountModify(been = been).callBackRequest(
            context,
            object : LoadingCallBack() {
                override fun callBackSuccess(responseBeen: ResponseBeen) {
                    getModelHandler().toAccountModifiy()
                }

                override fun callBackFail(e: Throwable, msg: String) {

                }
            },
            true
        )

    }

}
