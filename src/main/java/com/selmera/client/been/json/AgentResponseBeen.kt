/*
 * Holds the agent-list reply, where data stays a JSON string that AgentModel later parses into
 * agents.
 */
package com.selmera.client.been.json

class AgentResponseBeen {
  var code: String? = null        // 返回值
  var success: String? = null    // 请求状态
  var data: String? = null        // 返回数据
  var total: Int? = null
  var msg: String? = null        // 返回消息
}
