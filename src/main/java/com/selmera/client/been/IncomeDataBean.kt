/*
 * Holds one income entry as three nullable strings, all initially null.
 */
package com.selmera.client.been

class IncomeDataBean  {
    var date: String? = null
    var income: String? = null
    var weekOrdinal: String? = null
}
