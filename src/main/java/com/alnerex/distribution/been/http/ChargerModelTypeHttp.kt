/*
 * Wraps a charger model type, which defaults to "L1000" when none is given.
 */
package com.alnerex.distribution.been.http

class ChargerModelTypeHttp(
    type: String = "L1000"
) {
    var type = "L1000"

    init {
        this.type = type
    }


}
