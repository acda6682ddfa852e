/*
 * Counts rows with pageSize rather than rows, defaulting it to 20, while page must be supplied.
 */
package com.alnerex.merchant.been.http

class PowerRecordHttpBean(
    var page: Int, var pageSize: Int = 20
)
