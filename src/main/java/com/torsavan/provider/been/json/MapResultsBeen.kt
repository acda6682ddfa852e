/*
 * Keeps results as one nullable String rather than a list of MapPOIListBeen entries.
 */
package com.torsavan.provider.been.json

class MapResultsBeen {
    var results: String? = null
}
