/*
 * Base model for main-module screens that exposes the API service and fetches the agent share
 * link. A non-empty result goes to the handler held in modelHandler, while failures are dropped.
 */
package com.selmera.client.mvp

import android.content.Context

import client.xiudian_overseas.base.been.ResponseBeen
import client.xiudian_overseas.base.ext.isNotNullOrEmpty
import client.xiudian_overseas.base.mvp.model.BaseModel
import client.xiudian_overseas.base.net.call_back.LoadingCallBack
import client.xiudian_overseas.base.net.callBackRequest
import client.xiudian_overseas.base.net.RetrofitManager

import com.selmera.client.net.MainApiService

abstract class BaseMainModel<H : BaseMainHandler> : BaseModel<H>() {

  /**
   * The getter calls setCreate on every access rather than caching the result.
   */
  val mainService get() = RetrofitManager.instance.setCreate(MainApiService::class.java)

  /**获取代理邀请链接**/
  fun getAgentShareLinkBase(context: Context) {
    val observable = mainService.getAgentShareLink()

    observable.callBackRequest(context, object : LoadingCallBack() {
      override fun callBackSuccess(responseBeen: ResponseBeen) {

        val data = responseBeen.data
        // Only non-empty data reaches the handler, so getShareLinkH never receives an empty link.
        if (data.isNotNullOrEmpty()) {
          modelHandler.getShareLinkH(data!!)
        }
      }


      override fun showToastMsg(msg: String) {
        modelHandler.showToast(msg)
      }

      // Failure calls no handler method, so the screen gets no link callback at all.
      override fun callBackFail(e: Throwable, msg: String) {}
    }, true)
  }
}
