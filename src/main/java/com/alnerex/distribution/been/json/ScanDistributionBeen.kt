/*
 * Mutable holder for a scanned item's snId, equipment model and type.
 */
package com.alnerex.distribution.been.json

class ScanDistributionBeen {
    var snId: String? = null
    var eqModel: String? = null
    var type: String? = null


}
