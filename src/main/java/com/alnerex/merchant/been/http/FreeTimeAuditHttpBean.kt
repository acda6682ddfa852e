/*
 * Holds an integer status plus schemeId and id strings, all required.
 */
package com.alnerex.merchant.been.http

class FreeTimeAuditHttpBean(
    var status: Int,
    var schemeId: String,
    var id: String
)
