/*
 * Screen contract receiving the agent count, list pages, an empty list on account failure and
 * top-section visibility.
 */
package com.selmera.client.mvp.agent

import com.selmera.client.been.AgentBeen
import com.selmera.client.been.AgentCountBeen
import com.selmera.client.mvp.BaseMainView

interface AgentView : BaseMainView {
  fun getNoAgentListBeenView(agentBeen: MutableList<AgentBeen>)
  fun getAgentListBeenView(agentBeen: MutableList<AgentBeen?>)
  fun getAgentCountView(acountBenn: AgentCountBeen)
  fun getAgentTopVisibilityView(result: Boolean)
}
