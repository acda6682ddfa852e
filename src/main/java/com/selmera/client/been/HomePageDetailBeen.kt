/*
 * Holds three nullable Double amounts that start at 0.0 rather than null.
 */
package com.selmera.client.been

class HomePageDetailBeen  {
    var totalTurnover: Double? = 0.0
    var freezingAmount: Double? = 0.0
    var withdrawals: Double? = 0.0
}
