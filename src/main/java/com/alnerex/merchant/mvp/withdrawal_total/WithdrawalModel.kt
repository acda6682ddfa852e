/*
 * Issues the requests behind the withdrawal screen and delivers each parsed result to
 * modelHandler: minimum withdrawal data, the WeChat token and user info, and whether a unionid is
 * subscribed. The min-money and subscription calls read the data field of the ResponseBeen
 * envelope. The two WeChat calls instead target UrlUtil.baseUrl and parse the raw response string
 * in requestResult. Every result reaches the presenter only through the handler methods, never
 * directly.
 */
package com.alnerex.merchant.mvp.withdrawal_total

import android.content.Context
import client.xiudian_overseas.base.been.ResponseBeen
import client.xiudian_overseas.base.ext.isNotNullOrEmpty
import client.xiudian_overseas.base.net.UrlUtil
import client.xiudian_overseas.base.net.callBackRequest
import client.xiudian_overseas.base.net.call_back.LoadingCallBack
import com.alibaba.fastjson.JSON
import com.alnerex.merchant.been.http.WithdrawalUnionidHttpBeen
import com.alnerex.merchant.been.json.WithdrawMinMoneyBeen
import com.alnerex.merchant.been.json.WithdrawalWxTokenBeen
import com.alnerex.merchant.been.json.WithdrawalWxUseInfoBeen
import com.alnerex.merchant.mvp.MerchantBaseModel

class WithdrawalModel : MerchantBaseModel<WithdrawalHandler>() {
  
  /**
   * Loads the minimum-withdrawal data. Unlike the result model, failures here are shown as a toast
   * by passing them to showToastMsg.
   */
  fun agentWithdrawBeforeInfo(context: Context) {
    getMechantService().agentWithdrawBeforeInfo().callBackRequest(context, object : LoadingCallBack() {
      override fun callBackSuccess(responseBeen: ResponseBeen) {
        responseBeen.data.takeIf { it.isNotNullOrEmpty() }?.let { data ->
          val minData = JSON.parseObject(data, WithdrawMinMoneyBeen::class.java)
          modelHandler.withdrawMinMoneyH(minData)
        }
      }
      
      override fun callBackFail(e: Throwable, msg: String) {
        showToastMsg(msg)
      }
      
      override fun showToastMsg(msg: String) {
        modelHandler.showToast(msg)
      }
    }, true)
  }
  
  fun getWeiTokenM(context: Context, map: Map<String, String>) {
    // The backend answers in WeChat's place. Its body is read as a raw string in requestResult,
    // not through the ResponseBeen envelope, so callBackSuccess stays empty.
    getMechantService(UrlUtil.baseUrl).getWeiToken(map).callBackRequest(context, object : LoadingCallBack() {
      override fun requestResult(resultStr: String) {
        if (resultStr.isNotNullOrEmpty()) {
          val wxBeen = JSON.parseObject(resultStr, WithdrawalWxTokenBeen::class.java)
          modelHandler.withdrawalWxTokenBeenH(wxBeen)
        }
      }
      
      override fun callBackSuccess(responseBeen: ResponseBeen) {
      }
      
      override fun callBackFail(e: Throwable, msg: String) {
      }
    }, true)
  }
  
  /**
   * Follows the same raw-string pattern as getWeiTokenM, parsing the response into
   * WithdrawalWxUseInfoBeen; the map is handed to getWeiUseInfo as given.
   */
  fun getWeiUseInfoM(context: Context, map: Map<String, String>) {
    getMechantService(UrlUtil.baseUrl).getWeiUseInfo(map).callBackRequest(context, object : LoadingCallBack() {
      override fun requestResult(resultStr: String) {
        if (resultStr.isNotNullOrEmpty()) {
          val wxBeen = JSON.parseObject(resultStr, WithdrawalWxUseInfoBeen::class.java)
          modelHandler.withdrawalWxUseInfoBeenH(wxBeen)
        }
      }
      
      override fun callBackSuccess(responseBeen: ResponseBeen) {
      }
      
      override fun callBackFail(e: Throwable, msg: String) {
      }
    }, true)
  }
  
  /**
   * Reports subscription as a Boolean. Data "1" gives true, and any other non-empty value, such as
   * "0", gives false; msg is always empty on the success path.
   */
  fun getIsSubscribe(context: Context, unionid: String) {
    val been = WithdrawalUnionidHttpBeen(unionid)
    getMechantService().withdrawalIsSubscribe(equipment = been).callBackRequest(context, object : LoadingCallBack() {
      override fun callBackSuccess(responseBeen: ResponseBeen) {
        responseBeen.data.takeIf { it.isNotNullOrEmpty() }?.let { data ->
          if (data == "1") {
            modelHandler.getIsSubscribeResultH(true, "")
          } else {
            modelHandler.getIsSubscribeResultH(false, "")
          }
        } ?: modelHandler.getIsSubscribeResultH(false, "")
      }
      
      // Failure codes split two ways. "9993" still completes the check with false and carries the
      // server message to the handler, while any other code only shows a toast and sends no
      // result.
      override fun failCodeHandle(code: String, msg: String) {
        if (code == "9993") {
          modelHandler.getIsSubscribeResultH(false, msg)
        } else {
          modelHandler.showToast(msg)
        }
      }
      
      override fun callBackFail(e: Throwable, msg: String) {
      }
    }, true)
  }
}
