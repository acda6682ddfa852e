/*
 * Fetches and updates the agent's personal information over the network and hands parsed results
 * to the handler set on modelHandler. An update does not echo the new name locally. On success it
 * triggers a fresh fetch, so the view only ever sees data parsed from the server.
 */
package com.selmera.usemodule.mvp.personal_info

import android.content.Context

import client.xiudian_overseas.base.been.ResponseBeen
import client.xiudian_overseas.base.ext.isNotNullOrEmpty
import client.xiudian_overseas.base.net.callBackRequest
import client.xiudian_overseas.base.net.call_back.LoadingCallBack

import com.alibaba.fastjson.JSON
import com.selmera.usemodule.been.PersonalInfoBeen
import com.selmera.usemodule.been.http.UserInfoEditHttpBean
import com.selmera.usemodule.mvp.BaseUseModel

class PersonalInfoModel : BaseUseModel<PersonalInfoHandler>() {

    fun getAgentInfo(context: Context) {
        callBackRequest(
            useApiService.getAgentInfo(), context,
            object : LoadingCallBack() {
                override fun callBackSuccess(responseBeen: ResponseBeen) {
                    val data = responseBeen.data
                    // An empty or missing payload skips the handler call, so the view gets no
                    // signal and keeps whatever it showed before.
                    if (data.isNotNullOrEmpty()) {
                        // fastjson maps the JSON text in data onto the PersonalInfoBeen fields by
                        // name.
                        modelHandler.getPersonalInfoBeenH(
                            JSON.parseObject(
                                responseBeen.data,
                                PersonalInfoBeen::class.java
                            )
                        )
                    }
                }

                // A failure reaches neither the handler nor the view from here.
                override fun callBackFail(e: Throwable, msg: String) {
                }

                override fun showToastMsg(msg: String) {
                    modelHandler.showToast(msg)
                }
            }, true
        )
    }

    fun updateAgentInfo(context: Context, agentName: String) {
        // Wraps the new name in UserInfoEditHttpBean for the agentName request.
        callBackRequest(
            useApiService.agentName(useBeen = UserInfoEditHttpBean(agentName)), context,
            object : LoadingCallBack() {
                override fun callBackSuccess(responseBeen: ResponseBeen) {
                    // Chains a second request so that the refreshed info is what reaches the view.
                    // A failed update therefore leaves the displayed name unchanged.
                    getAgentInfo(context)
                }

                override fun callBackFail(e: Throwable, msg: String) {
                }

                override fun showToastMsg(msg: String) {
                    modelHandler.showToast(msg)
                }
            }, true
        )
    }

}
