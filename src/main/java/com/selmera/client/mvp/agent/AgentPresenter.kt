/*
 * Connects AgentView to AgentModel: requests go from the view's calls through this presenter into
 * the model, and results come back through an AgentHandler. That handler forwards each result to
 * the view.
 */
package com.selmera.client.mvp.agent

import android.content.Context

import com.selmera.client.been.AgentBeen
import com.selmera.client.been.AgentCountBeen
import com.selmera.client.mvp.BaseMainPresenter

class AgentPresenter : BaseMainPresenter<AgentView>() {

  private val agentModel: AgentModel
  /**
   * Each callback uses view?, so results are dropped while no view is attached.
   */
  private val agentHandler = object : AgentHandler {

    override fun getNoAgentListBeenH(agentBeen: MutableList<AgentBeen>) {
      view?.getNoAgentListBeenView(agentBeen)
    }

    override fun getAgentListBeenH(agentBeen: MutableList<AgentBeen?>) {
      view?.getAgentListBeenView(agentBeen)
    }

    override fun getAgentCountH(acountBenn: AgentCountBeen) {
      view?.getAgentCountView(acountBenn)
    }

    override fun getAgentTopVisibilityH(result: Boolean) {
      view?.getAgentTopVisibilityView(result)
    }
  }

  /**
   * The handler is set here, before any request can run, because the model's callbacks read
   * modelHandler.
   */
  init {
    agentModel = createModel(AgentModel())
    agentModel.modelHandler = agentHandler
  }

  /**代理总账户**/
  fun getAgentAccountAgentP(context: Context) {
    agentModel.getAgentAccountAgent(context)
  }

  /**下级代理列表**/
  fun getAgentChildListP(context: Context, page: Int) {
    agentModel.getAgentChildList(context, page)
  }
}
