/*
 * Holds a required type; page defaults to 1 and rows to 20.
 */
package com.alnerex.merchant.been.http

class AgentProfitsListHttpBeen (
    var page: Int = 1,
    var type: Int,
    var rows: Int = 20
)
