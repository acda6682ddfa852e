/*
 * Pairs a list of IncomeDataBean entries, empty rather than null at construction, with a nullable
 * total.
 */
package com.selmera.client.been

class IncomeListDataBean {
    var data: MutableList<IncomeDataBean>? = mutableListOf()
    var total: Int? = null

}
