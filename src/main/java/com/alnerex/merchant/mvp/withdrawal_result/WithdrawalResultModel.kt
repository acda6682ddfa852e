/*
 * Requests the after-withdrawal details for one code and passes the parsed result to whatever
 * handler is set as modelHandler.
 */
package com.alnerex.merchant.mvp.withdrawal_result

import android.content.Context
import client.xiudian_overseas.base.been.ResponseBeen
import client.xiudian_overseas.base.ext.isNotNullOrEmpty
import client.xiudian_overseas.base.net.callBackRequest
import client.xiudian_overseas.base.net.call_back.LoadingCallBack
import com.alibaba.fastjson.JSON
import com.alnerex.merchant.been.http.WithdrawalResultHttpBeen
import com.alnerex.merchant.been.json.WithdrawalResultBeen
import com.alnerex.merchant.mvp.MerchantBaseModel

class WithdrawalResultModel : MerchantBaseModel<WithdrawalResultHandler>() {
  
  fun agentWithdrawAfterInfoM(context: Context, code: String) {
    val been = WithdrawalResultHttpBeen(code)
    // The code is wrapped in WithdrawalResultHttpBeen and sent as the merchant argument. The data
    // string of the ResponseBeen envelope is then parsed by fastjson into WithdrawalResultBeen.
    getMechantService().agentWithdrawAfterInfo(merchant = been).callBackRequest(context, object : LoadingCallBack() {
      override fun callBackSuccess(responseBeen: ResponseBeen) {
        // Data that fails isNotNullOrEmpty produces no handler call, so the view only hears about
        // a result when one arrived.
        responseBeen.data.takeIf { it.isNotNullOrEmpty() }?.let { data ->
          val withdrawalBeen = JSON.parseObject(data, WithdrawalResultBeen::class.java)
          modelHandler.getWithdrawalResultBeenH(withdrawalBeen)
        }
      }
      
      override fun callBackFail(e: Throwable, msg: String) {
      }
      
      // The model holds no view, so messages the callback wants shown are routed through the
      // handler's showToast.
      override fun showToastMsg(msg: String) {
        modelHandler.showToast(msg)
      }
    }, true)
  }
  
}
