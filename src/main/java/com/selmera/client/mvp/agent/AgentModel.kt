/*
 * Fetches the agent account summary and pages of child agents, parses the JSON replies with
 * fastjson and reports through the AgentHandler held in modelHandler. Account data becomes an
 * AgentCountBeen, while list replies are read from the raw response string so code and total can
 * be checked. Failures and empty results produce empty lists rather than errors, and the
 * top-section visibility is driven mainly by the first page.
 */
package com.selmera.client.mvp.agent

import android.content.Context

import client.xiudian_overseas.base.been.ResponseBeen
import client.xiudian_overseas.base.ext.isNotNullOrEmpty
import client.xiudian_overseas.base.net.call_back.LoadingCallBack
import client.xiudian_overseas.base.net.callBackRequest

import com.alibaba.fastjson.JSON
import com.selmera.client.been.AgentBeen
import com.selmera.client.been.AgentCountBeen
import com.selmera.client.been.json.AgentResponseBeen
import com.selmera.client.mvp.BaseMainModel
import com.torsavan.provider.been.http.PageBeen

class AgentModel : BaseMainModel<AgentHandler>() {

  /**代理总账户**/
  fun getAgentAccountAgent(context: Context) {
    val observable = mainService.getAgentAccount()
    // The account request is tied to baseApplication rather than the caller's context.
    val baseApplication = baseApplication
    observable.callBackRequest(
      baseApplication,
      object : LoadingCallBack() {
        override fun callBackSuccess(responseBeen: ResponseBeen) {
          val data = responseBeen.data
          // Null or empty data calls no handler, so the count view keeps its previous state.
          if (data.isNotNullOrEmpty()) {
            val acountBenn = JSON.parseObject(
              data,
              AgentCountBeen::class.java
            )
            modelHandler.getAgentCountH(
              acountBenn
            )
          }
        }

        // A failed account request reports an empty agent list, not a count.
        override fun callBackFail(e: Throwable, msg: String) {
          modelHandler.getNoAgentListBeenH(ArrayList())
        }
      }
    )
  }

  /**下级代理列表**/
  fun getAgentChildList(context: Context, page: Int) {
    // The page number is the only paging input sent with the request.
    val been = PageBeen(page)
    mainService.getChildList(pageBeen = been).callBackRequest(
      context,
      object : LoadingCallBack() {

        // Left empty because this request is handled in requestResult on the raw response string.
        override fun callBackSuccess(responseBeen: ResponseBeen) {

        }

        override fun requestResult(resultStr: String) {
          val acountBenn = JSON.parseObject(
            resultStr,
            AgentResponseBeen::class.java
          )
          if (acountBenn != null) {
            // Only code "0000" goes on; a null code compares false, and any other code calls no
            // handler.
            if (acountBenn.code.equals("0000")) {
              val total = acountBenn.total
              // A null or non-positive total clears the list and hides the top section on any
              // page, for example total 0 on page 3.
              if (total == null ||
                total <= 0
              ) {
                modelHandler.getAgentListBeenH(ArrayList())
                modelHandler.getAgentTopVisibilityH(false)
              } else {
                val data = acountBenn.data
                if (data.isNotNullOrEmpty()) {
                  // The top section is shown only from page 1, so loading page 2 with data leaves
                  // its visibility as page 1 set it.
                  if (page == 1) {
                    modelHandler.getAgentTopVisibilityH(true)
                  }
                  val agents = JSON.parseArray(
                    data,
                    AgentBeen::class.java
                  )
                  modelHandler.getAgentListBeenH(agents)
                } else {
                  // A positive total with empty data gives an empty list. The top section is hidden only from page 1.
                  modelHandler.getAgentListBeenH(ArrayList())
                  if (page == 1) {
                    modelHandler.getAgentTopVisibilityH(false)
                  }
                }
              }
            }
          }
        }

        // A network failure gives an empty list and leaves the top-section visibility unchanged.
        override fun callBackFail(e: Throwable, msg: String) {
          modelHandler.getAgentListBeenH(ArrayList())
        }

      }
    )
  }
}
