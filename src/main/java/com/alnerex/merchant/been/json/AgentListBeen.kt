/*
 * Holds one agent entry's fields, each nullable and null until set.
 */
package com.alnerex.merchant.been.json

class AgentListBeen {

    var aCode: String? = null
    var models: String? = null
    var name: String? = null
    var num: Int? = null
    var orderStatus: Int? = null
    var tel: String? = null
}
