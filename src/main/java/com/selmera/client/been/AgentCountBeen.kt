/*
 * Holds counts and amounts in mixed nullable types (String, Int and Double), each null until
 * assigned, so readers must handle absent values.
 */
package com.selmera.client.been

class AgentCountBeen {
    var code: String? = null
    var agentCode: String? = null
    var equipmentTotal:Int? = null
    var powerbankTotal:Int? = null
    var directTotal:Int? = null
    var indirectTotal:Int? = null
    var totalIncome:Double? = null
    var outAmount:Double? = null
    var currentAmount:Int? = null
    var freezAmount:Double? = null
    var gmtCreate: String? = null
    var gmtModified: String? = null
    /**
     * upTotal is a String, while unfoldTotal and total are Int.
     */
    var upTotal: String? = null
    var unfoldTotal: Int? = null
    var total: Int? = null
}
