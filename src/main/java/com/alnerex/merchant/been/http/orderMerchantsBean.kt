package com.alnerex.merchant.been.http

/**
 * Merchant search of the order filter (order/merchants): snId is the typed search text, type the
 * device type ("" for all); page and pageSize are sent as text.
 */
class orderMerchantsBean(
    var snId: String?,
    var type: String?,
    var page: String?,
    var pageSize: String?
)
