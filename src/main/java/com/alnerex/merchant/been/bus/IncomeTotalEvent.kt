/*
 * Holds an integer type together with a total that is kept as a string.
 */
package com.alnerex.merchant.been.bus

class IncomeTotalEvent(
        var type:Int,
        var total:String
)
