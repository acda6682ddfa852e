/*
 * Callbacks the agent model invokes with parsed results, each forwarded by AgentPresenter to its
 * view; empty lists stand for failure or no data.
 */
package com.selmera.client.mvp.agent

import com.selmera.client.been.AgentBeen
import com.selmera.client.been.AgentCountBeen
import com.selmera.client.mvp.BaseMainHandler

interface AgentHandler : BaseMainHandler {
  fun getNoAgentListBeenH(agentBeen: MutableList<AgentBeen>)
  fun getAgentListBeenH(agentBeen: MutableList<AgentBeen?>)
  fun getAgentCountH(acountBenn: AgentCountBeen)
  fun getAgentTopVisibilityH(result: Boolean)
}
