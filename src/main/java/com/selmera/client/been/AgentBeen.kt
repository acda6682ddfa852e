/*
 * Holds nine nullable String properties, each null until assigned, and does no numeric parsing of
 * them.
 */
package com.selmera.client.been

class AgentBeen {
    var name: String? = null
    var createTime: String? = null
    var phone: String? = null
    var agentLevel: String? = null
    var totalTurnover: String? = null
    var upTotal: String? = null
    var unfoldTotal: String? = null
    var total: String? = null
    var totalAmount: String? = null
}
